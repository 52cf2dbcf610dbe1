package app.results;

/** A value that a chained future completes with. */
public class Outcome {
}

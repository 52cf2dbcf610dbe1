package app.bridge2;

import java.util.concurrent.Executor;

public final class Executors2 {
    public static Executor directExecutor() {
        return Runnable::run;
    }
}

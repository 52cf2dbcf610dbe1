/*
 * Immutable snapshot of font request settings, copied field by field from a
 * FontRequestConfigBuilder at construction, so later builder changes do not reach it. The boxed
 * Boolean and Integer fields may be null, carrying whatever the builder held.
 */
package app.bridge2;

public final class FontRequestConfig {
    public final String authority;
    public final String packageName;
    public final String query;
    public final String certificates;
    public final RequestCallback callback;
    public final String width;
    public final Boolean italic;
    public final Boolean bold;
    public final Boolean fallback;
    public final Integer weight;
    public final Integer ttcIndex;

    public FontRequestConfig(FontRequestConfigBuilder builder) {
        this.authority = builder.authority;
        this.packageName = builder.packageName;
        this.query = builder.query;
        this.certificates = builder.certificates;
        // The builder's callback is cast to RequestCallback, so a non-null value of another type
        // throws ClassCastException here.
        this.callback = (RequestCallback) builder.callback;
        this.width = builder.width;
        this.italic = builder.italic;
        this.bold = builder.bold;
        this.fallback = builder.fallback;
        this.weight = builder.weight;
        this.ttcIndex = builder.ttcIndex;
    }
}

/*
 * A mutable holder of font-request settings. The boxed Boolean and Integer fields start as null,
 * so an unset option stays distinct from false or 0.
 */
package app.bridge2;

public final class FontRequestConfigBuilder {
    public String authority;
    public String packageName;
    public String query;
    public String certificates;
    public Object callback;
    public String width;
    public Boolean italic;
    public Boolean bold;
    public Boolean fallback;
    public Integer weight;
    public Integer ttcIndex;
}

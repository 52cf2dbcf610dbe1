/*
 * Names why a zoom change happened; ZoomController keeps it beside each ratio.
 */
package scanner;

public enum ZoomReason {
    SCANNER_AUTO_ZOOM_AUTO_RESET
}

// Stand-in for datatransport's Encoding (named encoding.PayloadFormat by MultiModeCallback): a payload format name.
package encoding;

public final class PayloadFormat {
    public final String name;

    public PayloadFormat(String name) {
        this.name = name;
    }
}

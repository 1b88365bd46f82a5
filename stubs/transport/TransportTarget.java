// Stand-in for datatransport's TransportContext (named transport.TransportTarget by DispatchCallback): a backend name.
package transport;

public final class TransportTarget {
    public final String backendName;

    public TransportTarget(String backendName) {
        this.backendName = backendName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TransportTarget && ((TransportTarget) o).backendName.equals(backendName);
    }

    @Override
    public int hashCode() {
        return backendName.hashCode();
    }
}

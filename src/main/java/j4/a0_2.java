package j4;

/** Stand-in name for androidx.room.RoomDatabase; only its Callback type is named by the project. */
public final class a0_2 {
    private a0_2() {
    }

    /** RoomDatabase.Callback as the open helper calls it: a(db) is onOpen(db). */
    public abstract static class b_2 {
        public void a(n4.b_2 db) {
        }
    }
}

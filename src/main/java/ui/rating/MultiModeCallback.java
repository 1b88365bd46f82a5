/*
 * Supplies small shared callbacks for several interfaces, with an integer mode choosing what apply
 * does. In apply, mode 1 reads a count from the first cursor row, mode 3 extracts messages from a
 * fetch response, and every other mode filters message content by payload type into a present or
 * empty handle. onComplete, read and run ignore the mode: they log a review result, parse a JSON
 * value and log a cache write.
 */
package ui.rating;

import android.database.Cursor;
import android.util.JsonReader;

import content.MessageContent;

import encoding.PayloadFormat;

import enums.EnumOrdinals;

import eventstore.EventStore;

import fetch.FetchResponse;

import functions.Mapper;
import functions.VoidAction;

import java.io.IOException;

import json.JsonValueReader;

import logging.DebugLog;

import reactive.Handle;

import kotlin.jvm.internal.Intrinsics;

import sources.EmptyHandle;

import support.PlatformUtil;

import tasks.CompletionListener;
import tasks.ResultTask;

public final class MultiModeCallback
             implements CompletionListener, EventStore.RowFunction, JsonValueReader.Parser, Mapper, VoidAction {

    /**
     * These are shared instances: modes 0, 4 and 5 all fall into the default branch of apply, and
     * no instance uses mode 2.
     */
    public static final MultiModeCallback MESSAGE_FILTER;
    public static final MultiModeCallback PLAIN_RUNNER;
    public static final MultiModeCallback ROW_MAPPER;
    public static final MultiModeCallback COUNT_CURSOR;
    public static final MultiModeCallback RESULT_EXTRACTOR;

    static {
        MultiModeCallback mc = new MultiModeCallback(0);
        MESSAGE_FILTER = mc;
        mc = new MultiModeCallback(1);
        COUNT_CURSOR = mc;
        mc = new MultiModeCallback(3);
        RESULT_EXTRACTOR = mc;
        mc = new MultiModeCallback(4);
        ROW_MAPPER = mc;
        mc = new MultiModeCallback(5);
        PLAIN_RUNNER = mc;
    }

    public final int mode;

    public MultiModeCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public void onComplete(ResultTask it) {
        Intrinsics.checkNotNullParameter(it, "it");
        DebugLog.forest.log(new StringBuilder("Raiting OnComplete Done: ").append(it.getResult()).toString());
    }

    // The mode picks which of the implemented callbacks this instance serves.
    @Override
    public Object apply(Object p1) {
        switch (this.mode) {
            case 1: {
                Cursor cursor = (Cursor)p1;
                PayloadFormat format = EventStore.DEFAULT_FORMAT;
                // Only the first column of the first row is read, and an empty cursor returns 0
                // rather than null.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return Long.valueOf(0L);
            }
            default: {
                MessageContent message = (MessageContent)p1;
                int type = EnumOrdinals.ordinal(message.payload().typeCode());
                // Payload types with ordinal 0 to 3 are displayable; any other ordinal is logged
                // and mapped to the empty handle instead of the message.
                if ((type == 0 || type == 1 || type == 2) || (type == 3)) {
                    Handle result = Handle.of(message);
                    return result;
                }
                PlatformUtil.logDebug("Filtering non-displayable message");
                Handle empty = EmptyHandle.INSTANCE;
                return empty;
            }
            // This case is matched by its label even though it follows default, so mode 3 never
            // reaches the filtering branch.
            case 3: {
                return ((FetchResponse)p1).messages();
            }
        }
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        // Delegates straight to the JSON value parser whatever the mode, and any IOException from
        // the reader propagates to the caller.
        return JsonValueReader.parse(reader);
    }

    @Override
    public void run() {
        PlatformUtil.logDebug("Wrote to cache");
    }
}

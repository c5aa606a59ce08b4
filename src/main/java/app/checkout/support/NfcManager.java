/*
 * Reads venue data from NFC tags and reports whether the device can read tags. readTag takes the
 * intent the system delivered and walks the records of its first NDEF message. It keeps a URL from
 * any record that converts to a URI, and it decodes a MIME record's payload as JSON into NfcData
 * with the shared Gson. Both must be found for readTag to return anything. The two adapter checks
 * look the adapter up again on every call, so a reader switched on or off in settings shows up at
 * once.
 */
package app.checkout.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import kotlin.Pair;

/**
 * The device's NFC reader, and the venue tags it reads: a tag holds an NDEF message with a URI record
 * (which link it is, e.g. the order-to-table scheme and host) and a JSON record with the venue's
 * NfcData.
 */
public final class NfcManager {

    public final Context context;
    public final Gson gson;

    public NfcManager(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    /**
     * True when the device has an NFC reader, whether or not it is switched on.
     */
    public final boolean adapterExists() {
        // getDefaultAdapter gives null on a device without NFC hardware, and that is the only case
        // that yields false here.
        return NfcAdapter.getDefaultAdapter(context) != null;
    }

    /**
     * True when the device has an NFC reader and it is switched on.
     */
    public final boolean isNfcEnabled() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /**
     * The URL and the venue data of the tag that the intent delivers, or null when the intent holds no
     * tag message or the message lacks either record.
     */
    public final Pair<String, NfcData> readTag(Intent intent) {
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages == null || messages.length == 0) {
            return null;
        }
        String url = null;
        NfcData data = null;
        // Only the first message is read. When a message has several records of one kind, the last
        // one wins.
        for (NdefRecord record : ((NdefMessage) messages[0]).getRecords()) {
            Uri uri = record.toUri();
            if (uri != null) {
                url = uri.toString();
            } else if (record.getTnf() == NdefRecord.TNF_MIME_MEDIA) {
                // The MIME type itself is not checked. An empty payload makes Gson return null,
                // which leaves data null, so the method returns null. Malformed JSON makes
                // fromJson throw, and the exception reaches the caller.
                data = gson.fromJson(new String(record.getPayload(), StandardCharsets.UTF_8), NfcData.class);
            }
        }
        if (url == null || data == null) {
            return null;
        }
        return new Pair<>(url, data);
    }
}

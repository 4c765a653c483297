// Stand-in for the UHF (module-vendor) reader SDK's command helper, com.rfid.trans.ReaderHelp, with the
// module itself simulated. There is no radio: the tags in the field are the EPCs a test hands to
// feedTags(); while a read runs (StartRead / InventorySingle_G2) they come back through
// TagCallback.tagCallback on the main thread, and StopReadCallBack ends the read. Settings are kept and
// read back; tag operations address a tag the reader has seen and fail with NO_TAG otherwise.
package com.rfid.trans;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obrovik.usdk.util.ConvertUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReaderHelp {

    /** Answer for an operation on a tag that is not in the field. */
    public static final int NO_TAG = 0xFB;
    private static final long ROUND_MS = 100;

    private static final List<String> FIELD = new ArrayList<>();

    /** Kind of module found on the port; the simulated module reports none in particular (0). */
    public int ModuleType;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> seen = new LinkedHashSet<>();
    private final Map<String, Map<Integer, String>> memory = new HashMap<>();
    private final List<MaskClass> masks = new ArrayList<>();
    private final Map<Integer, byte[]> config = new HashMap<>();
    private ReaderParameter parameter = new ReaderParameter();
    private TagCallback callback;
    private boolean connected;
    private boolean reading;
    private byte power = 30;
    private byte region = 1;
    private byte freqStart;
    private byte freqEnd = 49;
    private byte profile = 1;
    private boolean rfOn = true;
    private final int[] customRegion = new int[4];

    /** Test entry point: these EPCs (hex) enter the field and are reported by the running or next read. */
    public static void feedTags(List<String> epcs) {
        synchronized (FIELD) {
            FIELD.addAll(epcs);
        }
    }

    public int Connect(String port, int baud, int logSwitch) {
        // No serial port is opened, so any nonempty port with a positive baud counts as connected,
        // while the SDK fails when no module answers on the port.
        connected = !TextUtils.isEmpty(port) && baud > 0;
        return connected ? 0 : 0x30;
    }

    public int DisConnect() {
        StopRead();
        connected = false;
        return 0;
    }

    /**
     * The log switch is ignored here.
     */
    public void SetLogSwitch(int logSwitch) {
    }

    public void SetCallBack(TagCallback tagCallback) {
        callback = tagCallback;
    }

    public ReaderParameter GetInventoryPatameter() {
        return parameter;
    }

    public void SetInventoryPatameter(ReaderParameter p) {
        if (p != null) {
            parameter = p;
        }
    }

    // ---- reading ----

    private final Runnable round = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            if (!reading) {
                return;
            }
            // deliverField drains the field, so each fed EPC is reported in one round only, unlike
            // a real read, where a tag in range comes back every round.
            deliverField();
            handler.postDelayed(this, ROUND_MS + parameter.Interval);
        }
    };

    public int StartRead() {
        if (!connected || !rfOn) {
            return -1;
        }
        reading = true;
        handler.postDelayed(round, ROUND_MS);
        return 0;
    }

    public void StopRead() {
        boolean wasReading = reading;
        reading = false;
        handler.removeCallbacks(round);
        if (wasReading && callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.StopReadCallBack();
                    }
                }
            });
        }
    }

    public void InventorySingle_G2() {
        if (!connected || !rfOn) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                deliverField();
                if (callback != null) {
                    callback.StopReadCallBack();
                }
            }
        }, ROUND_MS);
    }

    public void ScanRfid() {
        synchronized (FIELD) {
            seen.clear();
        }
    }

    private void deliverField() {
        List<String> tags;
        synchronized (FIELD) {
            tags = new ArrayList<>(FIELD);
            FIELD.clear();
        }
        for (String epc : tags) {
            String hex = epc.replace(" ", "");
            if (!passesMasks(hex)) {
                continue;
            }
            synchronized (FIELD) {
                seen.add(hex);
            }
            ReadTag tag = new ReadTag();
            tag.epcId = hex;
            tag.antId = parameter.Antenna;
            if (parameter.IvtType == 1) {
                // EPC + memory inventory: the configured words of the configured bank come along
                tag.memId = words(hex, parameter.Memory, parameter.WordPtr, parameter.Length);
            }
            if (callback != null) {
                callback.tagCallback(tag);
            }
        }
    }

    private boolean passesMasks(String epc) {
        if (masks.isEmpty()) {
            return true;
        }
        // Only EPC-bank masks are compared, as a prefix of the EPC: MaskAdr and MaskLen are
        // ignored, and a mask on any other bank rejects every tag, whereas the module matches
        // MaskLen bits from MaskAdr in the chosen bank.
        for (MaskClass m : masks) {
            if (m.MaskMem == 1 && epc.startsWith(ConvertUtils.bytesToHexString(m.MaskData))) {
                return true;
            }
        }
        return false;
    }

    public ReadTag FindEPC(String epc) {
        String hex = epc.replace(" ", "");
        synchronized (FIELD) {
            if (!seen.contains(hex)) {
                return null;
            }
        }
        ReadTag tag = new ReadTag();
        tag.epcId = hex;
        tag.antId = parameter.Antenna;
        return tag;
    }

    public void AddMaskList(MaskClass mask) {
        masks.add(mask);
    }

    public void ClearMaskList() {
        masks.clear();
    }

    public int StartInventoryLed(int time, List<MaskClass> list) {
        return connected ? 0 : -1;
    }

    public void StopInventoryLed() {
    }

    public int LedOn_kx2005x(String epc, String tid, byte color) {
        return has(epc) ? 0 : NO_TAG;
    }

    public int InventoryOnce(byte qValue, byte session, byte maskAdr, byte maskLen, byte maskMem, byte tidAddr, byte tidLen) {
        // The Q value, session, mask and TID arguments are ignored, and the call runs one plain
        // round; it returns 0 when connected even if the RF is off and no round runs.
        InventorySingle_G2();
        return connected ? 0 : -1;
    }

    public int InventoryMix_G2(byte qValue, byte session, byte maskAdr, byte maskLen, byte maskMem, byte[] maskData, byte tidAddr, byte[] password) {
        InventorySingle_G2();
        return connected ? 0 : -1;
    }

    // ---- tag memory ----

    private boolean has(String epc) {
        if (epc == null) {
            return false;
        }
        synchronized (FIELD) {
            return seen.contains(epc.replace(" ", ""));
        }
    }

    private Map<Integer, String> memoryOf(String epc) {
        Map<Integer, String> m = memory.get(epc);
        if (m == null) {
            m = new HashMap<>();
            memory.put(epc, m);
        }
        return m;
    }

    private String bank(String epc, int bank) {
        if (bank == 1) {
            return "0000" + ConvertUtils.getPC(epc) + epc;
        }
        String w = memoryOf(epc).get(bank);
        return w == null ? "" : w;
    }

    private String words(String epc, int bank, int wordPtr, int wordCount) {
        String all = bank(epc, bank);
        int from = Math.min(all.length(), wordPtr * 4);
        int to = Math.min(all.length(), from + wordCount * 4);
        return all.substring(from, to);
    }

    private int write(String epc, int bank, int wordPtr, String data) {
        String hex = epc.replace(" ", "");
        if (!has(hex)) {
            return NO_TAG;
        }
        StringBuilder all = new StringBuilder(bank(hex, bank));
        while (all.length() < wordPtr * 4 + data.length()) {
            all.append('0');
        }
        all.replace(wordPtr * 4, wordPtr * 4 + data.length(), data);
        if (bank == 1) {
            String newEpc = all.length() > 8 ? all.substring(8) : "";
            synchronized (FIELD) {
                seen.remove(hex);
                seen.add(newEpc);
            }
            memory.put(newEpc, memory.remove(hex));
        } else {
            memoryOf(hex).put(bank, all.toString());
        }
        return 0;
    }

    public String ReadData_G2(String epc, byte bank, int wordPtr, byte wordCount, String password) {
        // Passwords are never checked here, in this or any other memory, lock or kill call.
        return has(epc) ? words(epc.replace(" ", ""), bank, wordPtr, wordCount) : null;
    }

    public int ReadData_G2(byte epcLen, byte[] epc, byte bank, byte wordPtr, byte wordCount, byte[] maskData, byte maskMem,
                           byte[] maskAdr, byte maskLen, byte[] password, byte[] data, byte[] error) {
        // The epc and mask address arguments are ignored: the target is the first seen tag whose
        // EPC or bank 2 starts with maskData.
        String target = maskedTag(maskData);
        if (target == null) {
            error[0] = (byte) NO_TAG;
            return NO_TAG;
        }
        byte[] read = ConvertUtils.hexStringToBytes(words(target, bank, wordPtr, wordCount));
        System.arraycopy(read, 0, data, 0, Math.min(read.length, data.length));
        return 0;
    }

    public int WriteData_G2(String data, String epc, byte bank, int wordPtr, String password) {
        return write(epc, bank, wordPtr, data.replace(" ", ""));
    }

    public int WriteData_G2(byte bank, byte epcLen, byte[] epc, byte wordPtr, byte wordCount, byte[] data, byte[] maskData,
                            byte maskMem, byte[] maskAdr, byte maskLen, byte[] password, byte[] error) {
        String target = maskedTag(maskData);
        if (target == null) {
            error[0] = (byte) NO_TAG;
            return NO_TAG;
        }
        return write(target, bank, wordPtr, ConvertUtils.bytesToHexString(data));
    }

    private String maskedTag(byte[] maskData) {
        String prefix = ConvertUtils.bytesToHexString(maskData);
        synchronized (FIELD) {
            for (String epc : seen) {
                if (epc.startsWith(prefix) || bank(epc, 2).startsWith(prefix)) {
                    return epc;
                }
            }
        }
        return null;
    }

    public int WriteEPC_G2(String password, String newEpc) {
        String current;
        synchronized (FIELD) {
            current = seen.isEmpty() ? null : seen.iterator().next();
        }
        if (current == null) {
            return NO_TAG;
        }
        String hex = newEpc.replace(" ", "");
        return write(current, 1, 1, ConvertUtils.getPC(hex) + hex);
    }

    public int WriteEPC_G2(byte epcWords, byte[] newEpc, byte[] password, byte[] error) {
        int ret = WriteEPC_G2("", ConvertUtils.bytesToHexString(newEpc));
        error[0] = (byte) ret;
        return ret;
    }

    public int Kill_G2(byte epcWords, byte[] epc, byte[] password, byte[] error) {
        String hex = ConvertUtils.bytesToHexString(epc);
        if (!has(hex)) {
            error[0] = (byte) NO_TAG;
            return NO_TAG;
        }
        // Feeding the same EPC again makes a killed tag readable again, while a real killed tag
        // stays silent for good.
        synchronized (FIELD) {
            seen.remove(hex);
        }
        return 0;
    }

    public int Lock_G2(byte epcWords, byte[] epc, byte bank, byte lockType, byte[] password, byte[] error) {
        // Only the lookup is done, and nothing is locked, so later writes still succeed.
        boolean found = has(ConvertUtils.bytesToHexString(epc));
        error[0] = found ? 0 : (byte) NO_TAG;
        return found ? 0 : NO_TAG;
    }

    /** TID-addressed operations: the TID is what was written to bank 2 of a seen tag. */
    private String byTid(String tid) {
        // A fed tag has no TID until something is written to its bank 2, unlike a real tag, which
        // carries a factory TID, so TID calls fail with NO_TAG before such a write.
        String hex = tid.replace(" ", "");
        synchronized (FIELD) {
            for (String epc : seen) {
                if (!TextUtils.isEmpty(hex) && bank(epc, 2).startsWith(hex)) {
                    return epc;
                }
            }
        }
        return null;
    }

    public String ReadDataByTID(String tid, byte bank, byte wordPtr, byte wordCount, byte[] password) {
        String epc = byTid(tid);
        return epc == null ? null : words(epc, bank, wordPtr, wordCount);
    }

    public int WriteDataByTID(String tid, byte bank, byte wordPtr, byte[] password, String data) {
        String epc = byTid(tid);
        return epc == null ? NO_TAG : write(epc, bank, wordPtr, data.replace(" ", ""));
    }

    public int KillbyTID(byte tidWords, byte[] tid, byte[] password, byte[] error) {
        String epc = byTid(ConvertUtils.bytesToHexString(tid));
        if (epc == null) {
            error[0] = (byte) NO_TAG;
            return NO_TAG;
        }
        synchronized (FIELD) {
            seen.remove(epc);
        }
        return 0;
    }

    public int LockbyTID(byte tidWords, byte[] tid, byte bank, byte lockType, byte[] password, byte[] error) {
        boolean found = byTid(ConvertUtils.bytesToHexString(tid)) != null;
        error[0] = found ? 0 : (byte) NO_TAG;
        return found ? 0 : NO_TAG;
    }

    // ---- ISO18000-6B: no 6B tags are simulated ----

    public int Lock_6B(byte address, byte[] uid) {
        return NO_TAG;
    }

    public int CheckLock_6B(byte address, byte[] uid, byte[] lockState) {
        return NO_TAG;
    }

    public int ReadData_6B(byte address, byte[] uid, byte count, byte[] data) {
        return NO_TAG;
    }

    public int WriteData_6B(byte address, byte[] uid, byte count, byte[] data) {
        return NO_TAG;
    }

    // ---- module settings ----

    public int GetReaderInformation(byte[] version, byte[] outPower, byte[] outRegion, byte[] outFreqEnd, byte[] outFreqStart) {
        if (!connected) {
            return -1;
        }
        // The version is a fixed 1.0 here rather than the module's firmware version.
        version[0] = 1;
        version[1] = 0;
        outPower[0] = power;
        outRegion[0] = region;
        outFreqEnd[0] = freqEnd;
        outFreqStart[0] = freqStart;
        return 0;
    }

    public int SetRfPower(byte value) {
        // The value is kept even when not connected, though the call then returns -1.
        power = value;
        return connected ? 0 : -1;
    }

    public int SetRegion(byte newRegion, byte end, byte start) {
        region = newRegion;
        freqEnd = end;
        freqStart = start;
        return connected ? 0 : -1;
    }

    public int SetCustomRegion(byte band, int startFre, int freSpace, int freNum, int clockFre) {
        // clockFre is dropped in this stub.
        customRegion[0] = band;
        customRegion[1] = freSpace;
        customRegion[2] = freNum;
        customRegion[3] = startFre;
        return connected ? 0 : -1;
    }

    public int GetCustomRegion(int[] band, int[] freSpace, int[] freNum, int[] startFre) {
        band[0] = customRegion[0];
        freSpace[0] = customRegion[1];
        freNum[0] = customRegion[2];
        startFre[0] = customRegion[3];
        return connected ? 0 : -1;
    }

    public int SetProfile(byte value) {
        profile = value;
        return connected ? 0 : -1;
    }

    public int GetProfile(byte[] out) {
        out[0] = profile;
        return connected ? 0 : -1;
    }

    public int SetCfgParameter(byte save, byte id, byte[] data, int length) {
        // The save flag is ignored, so values live only in this object.
        byte[] copy = new byte[length];
        System.arraycopy(data, 0, copy, 0, length);
        config.put((int) id, copy);
        return connected ? 0 : -1;
    }

    public int GetCfgParameter(byte id, byte[] buffer, int[] length) {
        byte[] value = config.get((int) id);
        if (!connected || value == null) {
            return -1;
        }
        System.arraycopy(value, 0, buffer, 0, value.length);
        length[0] = value.length;
        return 0;
    }

    public int RFControll(byte on) {
        rfOn = on == 1;
        if (!rfOn) {
            StopRead();
        }
        return connected ? 0 : -1;
    }

    /** The module's temperature sensor is not simulated: no reading. */
    public String GetRFIDTempreture() {
        return null;
    }

    public String GetDeviceID() {
        return null;
    }

    public int GetReaderType() {
        return connected ? 0 : -1;
    }
}

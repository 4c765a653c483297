// Stand-in for the UHF (R2000-style) reader SDK's command helper, com.rfid.RFIDReaderHelper, with the
// reader module itself simulated. No radio here: the tags "in the field" are the EPCs a test hands to
// feedTags(); the next inventory round reports them through RXObserver.onInventoryTag and ends with
// onInventoryTagEnd, as the module does. Set commands are kept in ReaderSetting and answered with
// onExeCMDStatus(cmd, 0x10); get commands answer with refreshSetting. All answers come on the main thread,
// a short while after the command, as from the serial receive side.
package com.rfid;

import android.os.Handler;
import android.os.Looper;

import com.obrovik.usdk.util.ConvertUtils;
import com.rfid.rxobserver.RXDispatcher;
import com.rfid.rxobserver.RXObserver;
import com.rfid.rxobserver.ReaderSetting;
import com.rfid.rxobserver.bean.RXInventoryTag;
import com.rfid.rxobserver.bean.RXOperationTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RFIDReaderHelper {

    private static final long ANSWER_DELAY_MS = 50;
    private static final byte SUCCESS = 0x10;
    private static final byte FAIL = 0x11;
    private static final byte NO_TAG = 0x31;

    private static final RFIDReaderHelper HELPER = new RFIDReaderHelper();

    /** EPCs (hex) waiting in the field for the next inventory round. */
    private static final List<String> FIELD = new ArrayList<>();
    /** Tags the last inventory round saw; tag operations address the first one. */
    private static final List<String> LAST_SEEN = new ArrayList<>();
    /** Memory written to tags: EPC -> (bank -> hex words). */
    private static final Map<String, Map<Integer, String>> MEMORY = new HashMap<>();

    private final List<RXObserver> observers = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ReaderSetting setting = ReaderSetting.newInstance();
    private String accessEpcMatch;

    public static RFIDReaderHelper getDefaultHelper() {
        return HELPER;
    }

    /** Test entry point: these tags enter the reader's field and are reported by the next inventory round. */
    public static void feedTags(List<String> epcs) {
        synchronized (FIELD) {
            FIELD.addAll(epcs);
        }
    }

    public void registerObserver(RXObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unRegisterObserver(RXObserver observer) {
        observers.remove(observer);
    }

    // ---- inventory ----

    public int customizedSessionTargetInventory(byte btReadId, byte btSession, byte btTarget, byte btRepeat) {
        // Session, target, repeat and the reader address are ignored here, and each call runs one
        // simulated round, unlike the SDK, which sends them in the command frame to the module.
        return inventoryRound((byte) 0x8B);
    }

    public int realTimeInventory(byte btReadId, byte btRepeat) {
        return inventoryRound((byte) 0x89);
    }

    public int inventory(byte btReadId, byte btRepeat) {
        return inventoryRound((byte) 0x80);
    }

    public int resetInventoryBuffer(byte btReadId) {
        return status((byte) 0x93, SUCCESS);
    }

    private int inventoryRound(final byte cmd) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<String> seen;
                // Draining the field means each fed EPC is reported by one round only, whereas a
                // real tag answers every round while it stays in range, so a test must feed tags
                // again for each round.
                synchronized (FIELD) {
                    seen = new ArrayList<>(FIELD);
                    FIELD.clear();
                }
                List<String> reported = new ArrayList<>();
                for (String epc : seen) {
                    String hex = epc.replace(" ", "");
                    if (accessEpcMatch != null && !accessEpcMatch.equalsIgnoreCase(hex)) {
                        continue;
                    }
                    reported.add(epc);
                    // RSSI and frequency stay empty here, while the module reports them with each
                    // tag it reads.
                    RXInventoryTag tag = new RXInventoryTag();
                    tag.address = setting.btReadId;
                    tag.cmd = cmd;
                    tag.strPC = ConvertUtils.getPC(hex);
                    tag.strEPC = epc;
                    tag.btAntId = setting.btWorkAntenna;
                    tag.mReadCount = 1;
                    for (RXObserver o : observers) {
                        RXDispatcher.inventoryTag(o, tag);
                    }
                }
                synchronized (FIELD) {
                    LAST_SEEN.clear();
                    LAST_SEEN.addAll(reported);
                }
                RXInventoryTag.RXInventoryTagEnd end = new RXInventoryTag.RXInventoryTagEnd();
                end.mCurrentAnt = setting.btWorkAntenna;
                end.mTagCount = reported.size();
                end.mTotalRead = reported.size();
                // The rate is worked out from the answer delay, not measured: 3 tags give 3 * 1000
                // / 50 = 60.
                end.mReadRate = (int) (reported.size() * 1000 / ANSWER_DELAY_MS);
                end.cmd = cmd;
                for (RXObserver o : observers) {
                    RXDispatcher.inventoryTagEnd(o, end);
                }
            }
        }, ANSWER_DELAY_MS);
        return 0;
    }

    // ---- tag operations, on the first tag the last round saw ----

    public int readTag(byte btReadId, byte btMemBank, byte btWordAdd, byte btWordCnt, byte[] btAryPassWord) {
        // The access password is never checked here, whereas the module sends it to the tag, which
        // can refuse an operation on a locked bank.
        String epc = currentTag();
        if (epc == null) {
            return status((byte) 0x81, NO_TAG);
        }
        String words = bank(epc, btMemBank);
        int from = Math.min(words.length(), btWordAdd * 4);
        int to = Math.min(words.length(), from + btWordCnt * 4);
        return operation((byte) 0x81, epc, words.substring(from, to));
    }

    public int writeTag(byte btReadId, byte[] btAryPassWord, byte btMemBank, byte btWordAdd, byte btWordCnt, byte[] btAryData) {
        return write((byte) 0x82, btMemBank, btWordAdd, btWordCnt, btAryData);
    }

    public int blockWriteTag(byte btReadId, byte[] btAryPassWord, byte btMemBank, byte btWordAdd, byte btWordCnt, byte[] btAryData) {
        return write((byte) 0x94, btMemBank, btWordAdd, btWordCnt, btAryData);
    }

    public int lockTag(byte btReadId, byte[] btAryPassWord, byte btMemBank, byte btLockType) {
        String epc = currentTag();
        // Nothing is locked here, so later writes to the same bank still succeed, unlike a locked
        // bank on a real tag.
        return epc == null ? status((byte) 0x83, NO_TAG) : operation((byte) 0x83, epc, "");
    }

    public int killTag(byte btReadId, byte[] btAryKillPassWord) {
        String epc = currentTag();
        if (epc == null) {
            return status((byte) 0x84, NO_TAG);
        }
        // Dropping the tag from the last round is the whole kill here: feeding the same EPC again
        // brings it back, while a killed tag never answers again.
        synchronized (FIELD) {
            LAST_SEEN.remove(epc);
        }
        return operation((byte) 0x84, epc, "");
    }

    private int write(byte cmd, byte btMemBank, byte btWordAdd, byte btWordCnt, byte[] btAryData) {
        String epc = currentTag();
        if (epc == null) {
            return status(cmd, NO_TAG);
        }
        StringBuilder words = new StringBuilder(bank(epc, btMemBank));
        while (words.length() < (btWordAdd + btWordCnt) * 4) {
            words.append('0');
        }
        String data = ConvertUtils.bytesToHexString(btAryData);
        words.replace(btWordAdd * 4, btWordAdd * 4 + Math.min(data.length(), btWordCnt * 4), data);
        if (btMemBank == 1) {
            // EPC bank: word 1 is the PC, the EPC starts at word 2
            String newEpc = words.length() > 8 ? words.substring(8) : "";
            synchronized (FIELD) {
                LAST_SEEN.set(0, newEpc);
            }
            MEMORY.put(newEpc, MEMORY.remove(epc));
            epc = newEpc;
        } else {
            memoryOf(epc).put((int) btMemBank, words.toString());
        }
        return operation(cmd, epc, "");
    }

    private String currentTag() {
        synchronized (FIELD) {
            return LAST_SEEN.isEmpty() ? null : LAST_SEEN.get(0).replace(" ", "");
        }
    }

    private Map<Integer, String> memoryOf(String epc) {
        Map<Integer, String> m = MEMORY.get(epc);
        if (m == null) {
            m = new HashMap<>();
            MEMORY.put(epc, m);
        }
        return m;
    }

    private String bank(String epc, int bank) {
        if (bank == 1) {
            // CRC word (not computed here) + PC word + EPC
            return "0000" + ConvertUtils.getPC(epc) + epc;
        }
        String words = memoryOf(epc).get(bank);
        return words == null ? "" : words;
    }

    private int operation(final byte cmd, final String epc, final String data) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RXOperationTag tag = new RXOperationTag();
                tag.cmd = cmd;
                tag.strEPC = epc;
                tag.strPC = ConvertUtils.getPC(epc);
                tag.strData = data;
                tag.nDataLen = data.length() / 2;
                tag.btAntId = setting.btWorkAntenna;
                for (RXObserver o : observers) {
                    RXDispatcher.operationTag(o, tag);
                    RXDispatcher.operationTagEnd(o, 1);
                    RXDispatcher.exeCmdStatus(o, cmd, SUCCESS);
                }
            }
        }, ANSWER_DELAY_MS);
        return 0;
    }

    // ---- EPC match and masks ----

    public int setAccessEpcMatch(byte btReadId, byte btEpcLen, byte[] btAryEpc) {
        accessEpcMatch = ConvertUtils.bytesToHexString(btAryEpc, 0, btEpcLen);
        setting.mMatchEpcValue = accessEpcMatch;
        return status((byte) 0x85, SUCCESS);
    }

    public int cancelAccessEpcMatch(byte btReadId) {
        accessEpcMatch = null;
        setting.mMatchEpcValue = "";
        return status((byte) 0x85, SUCCESS);
    }

    public int getAccessEpcMatch(byte btReadId) {
        return refresh();
    }

    public int setTagMask(byte btReadId, byte btMaskNo, byte btTarget, byte btAction, byte btMemBank, byte btStartAdd, byte btMaskLen, byte[] maskValue) {
        // Masks are neither stored nor applied here, so every fed tag still passes inventory,
        // while the module uses them to select tags.
        return status((byte) 0x98, SUCCESS);
    }

    public int getTagMask(byte btReadId) {
        return status((byte) 0x98, SUCCESS);
    }

    public int clearTagMask(byte btReadId, byte btMaskNo) {
        return status((byte) 0x98, SUCCESS);
    }

    // ---- settings ----

    public int getFirmwareVersion(byte btReadId) {
        // Firmware version and temperature in ReaderSetting are never filled in here, so these
        // refreshes report them as 0.
        return refresh();
    }

    public int setOutputPower(byte btReadId, byte btOutputPower) {
        setting.btAryOutputPower = new byte[]{btOutputPower};
        return status((byte) 0x76, SUCCESS);
    }

    public int setTemporaryOutputPower(byte btReadId, byte btOutputPower) {
        setting.btAryOutputPower = new byte[]{btOutputPower};
        return status((byte) 0x66, SUCCESS);
    }

    public int getOutputPower(byte btReadId) {
        return refresh();
    }

    public int setFrequencyRegion(byte btReadId, byte btRegion, byte btStartRegion, byte btEndRegion) {
        setting.btRegion = btRegion;
        setting.btFrequencyStart = btStartRegion;
        setting.btFrequencyEnd = btEndRegion;
        return status((byte) 0x78, SUCCESS);
    }

    public int setUserDefineFrequency(byte btReadId, byte btFreqInterval, byte btChannelQuantity, int nStartFreq) {
        setting.btRegion = 4;
        setting.btUserDefineFrequencyInterval = btFreqInterval;
        setting.btUserDefineChannelQuantity = btChannelQuantity;
        setting.nUserDefineStartFrequency = nStartFreq;
        return status((byte) 0x78, SUCCESS);
    }

    public int getFrequencyRegion(byte btReadId) {
        return refresh();
    }

    public int setImpinjFastTid(byte btReadId, boolean blnOpen, boolean blnSave) {
        setting.btMonzaStatus = (byte) (blnOpen ? 0x8D : 0x00);
        setting.blnMonzaStore = blnSave;
        return status((byte) 0x8C, SUCCESS);
    }

    public int getImpinjFastTid(byte btReadId) {
        return refresh();
    }

    public int getReaderTemperature(byte btReadId) {
        return refresh();
    }

    public int setRfLinkProfile(byte btReadId, byte btProfile) {
        setting.btRfLinkProfile = btProfile;
        return status((byte) 0x69, SUCCESS);
    }

    public int getRfLinkProfile(byte btReadId) {
        return refresh();
    }

    public int getRfPortReturnLoss(byte btReadId, byte btFrequency) {
        // Only the frequency is kept, and btReturnLoss stays 0 instead of a measured value.
        setting.btImpedanceFrequency = btFrequency;
        return refresh();
    }

    public int getWorkAntenna(byte btReadId) {
        return refresh();
    }

    public int setAntConnectionDetector(byte btReadId, byte btDetectorStatus) {
        setting.btAntDetector = btDetectorStatus;
        return status((byte) 0x62, SUCCESS);
    }

    public int getAntConnectionDetector(byte btReadId) {
        return refresh();
    }

    public int setReaderAddress(byte btReadId, byte btNewReadId) {
        setting.btReadId = btNewReadId;
        return status((byte) 0x73, SUCCESS);
    }

    public int setReaderIdentifier(byte btReadId, byte[] identifier) {
        setting.btAryReaderIdentifier = identifier;
        return status((byte) 0x67, SUCCESS);
    }

    public int reset(byte btReadId) {
        synchronized (FIELD) {
            LAST_SEEN.clear();
        }
        accessEpcMatch = null;
        return status((byte) 0x70, SUCCESS);
    }

    /** A raw command frame: the stand-in module does not interpret frames and answers "failed". */
    public int sendCommand(byte[] frame) {
        if (frame == null || frame.length < 4) {
            return -1;
        }
        return status(frame[3], FAIL);
    }

    // ---- ISO18000-6B: no 6B tags are simulated; rounds end with none found ----

    public int iso180006BInventory(byte btReadId) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (RXObserver o : observers) {
                    RXDispatcher.inventory6BTagEnd(o, 0);
                }
            }
        }, ANSWER_DELAY_MS);
        return 0;
    }

    public int iso180006BReadTag(byte btReadId, byte[] btAryUID, byte btWordAdd, byte btWordCnt) {
        return status((byte) 0xB1, NO_TAG);
    }

    public int iso180006BWriteTag(byte btReadId, byte[] btAryUID, byte btWordAdd, byte btWordCnt, byte[] btAryBuffer) {
        return status((byte) 0xB2, NO_TAG);
    }

    public int iso180006BLockTag(byte btReadId, byte[] btAryUID, byte btWordAdd) {
        return status((byte) 0xB3, NO_TAG);
    }

    public int iso180006BQueryLockTag(byte btReadId, byte[] btAryUID, byte btWordAdd) {
        return status((byte) 0xB4, NO_TAG);
    }

    // ---- answers ----

    private int status(final byte cmd, final byte status) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (RXObserver o : observers) {
                    RXDispatcher.exeCmdStatus(o, cmd, status);
                }
            }
        }, ANSWER_DELAY_MS);
        return 0;
    }

    private int refresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (RXObserver o : observers) {
                    RXDispatcher.refreshSetting(o, setting);
                }
            }
        }, ANSWER_DELAY_MS);
        return 0;
    }
}

/*
 * Carries one snapshot of reader settings as public fields that any code may read or write
 * directly. The setters store their argument unchanged, with no range check, and only the output
 * power array has a getter. Nothing here fills or validates the values, so a field never set stays
 * at Java's default of 0, or null for the arrays and the string.
 */
package com.obrovik.usdk.rfid.aidl;

/**
 * The reader's settings as last reported (version, power, region, antenna, temperature ...),
 * handed to IRfidCallback.refreshSetting.
 */
public class RfidDate {

    /**
     * Java bytes are signed, so a stored value of 0x80 or above reads as negative (0xC8 reads as
     * -56). Mask with & 0xFF, as CMDCode does, before comparing or printing.
     */
    public byte readId;
    public byte blnMonzaStore;
    public byte btAntDetector;
    /**
     * Both arrays are held by reference: setbtAryOutputPower and setbtAryReaderIdentifier keep the
     * caller's own array, so later writes to it show through here, and a null argument is stored
     * as null.
     */
    public byte[] btAryOutputPower;
    public byte[] btAryReaderIdentifier;
    public byte btBeeperMode;
    public byte btDrmMode;
    public byte btFrequencyEnd;
    public byte btFrequencyStart;
    public byte btImpedanceFrequency;
    public byte btRegion;
    public byte btPlusMinus;
    public byte btMajor;
    public byte btMinor;
    public byte btIndexBaudrate;
    public byte btTemperature;
    public byte btWorkAntenna;
    public byte btMonzaStatus;
    public byte btReturnLoss;
    /**
     * The only numeric field wider than a byte, so its setter takes an int and keeps the full
     * value.
     */
    public int nUserDefineStartFrequency;
    public byte btUserDefineChannelQuantity;
    public byte btUserDefineFrequencyInterval;
    public byte btRfLinkProfile;
    /**
     * Null until setmMatchEpcValue is called; the setter neither trims nor checks the string.
     */
    public String mMatchEpcValue;

    public void setReadId(byte readId) {
        this.readId = readId;
    }

    public void setBlnMonzaStore(byte blnMonzaStore) {
        this.blnMonzaStore = blnMonzaStore;
    }

    public void setbtAntDetector(byte btAntDetector) {
        this.btAntDetector = btAntDetector;
    }

    public void setbtAryOutputPower(byte[] btAryOutputPower) {
        this.btAryOutputPower = btAryOutputPower;
    }

    public void setbtAryReaderIdentifier(byte[] btAryReaderIdentifier) {
        this.btAryReaderIdentifier = btAryReaderIdentifier;
    }

    public void setbtBeeperMode(byte btBeeperMode) {
        this.btBeeperMode = btBeeperMode;
    }

    public void setbtDrmMode(byte btDrmMode) {
        this.btDrmMode = btDrmMode;
    }

    public void setbtFrequencyEnd(byte btFrequencyEnd) {
        this.btFrequencyEnd = btFrequencyEnd;
    }

    public void setbtFrequencyStart(byte btFrequencyStart) {
        this.btFrequencyStart = btFrequencyStart;
    }

    public void setbtImpedanceFrequency(byte btImpedanceFrequency) {
        this.btImpedanceFrequency = btImpedanceFrequency;
    }

    public void setbtRegion(byte btRegion) {
        this.btRegion = btRegion;
    }

    public void setbtPlusMinus(byte btPlusMinus) {
        this.btPlusMinus = btPlusMinus;
    }

    public void setbtMajor(byte btMajor) {
        this.btMajor = btMajor;
    }

    public void setbtMinor(byte btMinor) {
        this.btMinor = btMinor;
    }

    public void setbtIndexBaudrate(byte btIndexBaudrate) {
        this.btIndexBaudrate = btIndexBaudrate;
    }

    public void setbtTemperature(byte btTemperature) {
        this.btTemperature = btTemperature;
    }

    public void setbtWorkAntenna(byte btWorkAntenna) {
        this.btWorkAntenna = btWorkAntenna;
    }

    public void setbtMonzaStatus(byte btMonzaStatus) {
        this.btMonzaStatus = btMonzaStatus;
    }

    public void setbtReturnLoss(byte btReturnLoss) {
        this.btReturnLoss = btReturnLoss;
    }

    public void setnUserDefineStartFrequency(int nUserDefineStartFrequency) {
        this.nUserDefineStartFrequency = nUserDefineStartFrequency;
    }

    public void setbtUserDefineChannelQuantity(byte btUserDefineChannelQuantity) {
        this.btUserDefineChannelQuantity = btUserDefineChannelQuantity;
    }

    public void setbtUserDefineFrequencyInterval(byte btUserDefineFrequencyInterval) {
        this.btUserDefineFrequencyInterval = btUserDefineFrequencyInterval;
    }

    public void setbtRfLinkProfile(byte btRfLinkProfile) {
        this.btRfLinkProfile = btRfLinkProfile;
    }

    public void setmMatchEpcValue(String mMatchEpcValue) {
        this.mMatchEpcValue = mMatchEpcValue;
    }

    /**
     * Returns the stored array object itself, not a copy, so a caller that changes it changes this
     * snapshot; null if it was never set.
     */
    public byte[] getbtAryOutputPower() {
        return btAryOutputPower;
    }
}

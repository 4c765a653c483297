// Stand-in for the UHF (R2000-style) reader SDK's settings holder, com.rfid.rxobserver.ReaderSetting: the
// reader's last reported state, one per process.
package com.rfid.rxobserver;

public class ReaderSetting {

    private static final ReaderSetting INSTANCE = new ReaderSetting();

    /** Reader address (1 until setReaderAddress changes it). */
    public byte btReadId = 1;
    public byte[] btAryReaderIdentifier = new byte[12];
    public boolean blnMonzaStore;
    public byte btAntDetector;
    public byte[] btAryOutputPower = new byte[]{30};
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
    public int nUserDefineStartFrequency;
    public byte btUserDefineChannelQuantity;
    public byte btUserDefineFrequencyInterval;
    public byte btRfLinkProfile;
    public String mMatchEpcValue = "";

    public static ReaderSetting newInstance() {
        return INSTANCE;
    }
}

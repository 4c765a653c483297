// Stand-in for the WeWin label printer SDK's shared constants, cn.com.ixvodor.extapi.universal.WwCommon.
package cn.com.ixvodor.extapi.universal;

public class WwCommon {

    /** How a print batch ended. */
    public enum PrintResult {
        Success(0),
        NotConnected(1),
        PrintFailed(2),
        Cancelled(3);

        private final int value;

        PrintResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}

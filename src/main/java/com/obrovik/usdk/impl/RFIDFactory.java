package com.obrovik.usdk.impl;

import com.rfid.trans.MaskClass;
import com.obrovik.usdk.bean.CustomRegionBean;
import com.obrovik.usdk.bean.RfidParameter;
import com.obrovik.usdk.bean.Tag6C;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;
import com.obrovik.usdk.rfid.aidl.ITag6BCallback;

import java.util.List;

/**
 * This is a plain interface with no default methods, so adding or changing a method here forces
 * every implementation to change with it. Several names are overloaded and differ only by
 * parameter list: addMask, writeTagByTid and inventorySingle. A new overload must not make an
 * existing call ambiguous, and changing one of these signatures can silently rebind calls to the
 * other overload. Most operations report their outcome as an int and take raw byte arguments. The
 * few that return a boolean, a String or nothing give callers less to check, so an implementation
 * should not change a method's return type without updating every caller.
 */
public interface RFIDFactory {
    /**
     * Connect the rfid device via serial port.
     * <p>
     * <b>Usage:</b>  This method can be called from the main thread, but it may block for several seconds
     * while the serial port is opened. It is not recommended to call it from the UI thread.
     * If this method blocks, you can call it in a new thread.
     * <p>
     * 通过串口连接RFID模块
     * <p>
     * 使用方法：可以在主线程调用该方法，该方法执行耗时根据串口情况在几秒左右，不建议在UI线程中执行。如果想要放心调用，请
     * 新开一条线程调用该方法
     * <p><b><font color="red">
     * IMPORTANT：注意调用该方法之前，需要调用相关电源方法，比如setOtgEnable方法，需要打开电源才能正常使用，所以在调用该方法前需要调用setOtgEnable方法打开电源</font><b>
     *
     * @param com  Serial port name(串口名称)
     * @param baud Serial port mode(串口模式)
     * @return true if the connect successful
     */
    boolean connectCom(String com, int baud);


    /***
     * After opening the serial port,when the device is used for the first time, call this method to initialize the RFID module<P>
     * Before initialization, you need to confirm the RFID module type by {@link RFIDFactory#isNewModel}
     *
     * 串口打开后，设备在首次使用时，调用该方法初始化RFID模块<P>
     * 初始化前必须调用{@link RFIDFactory#isNewModel}方法确认RFID模块的类型
     *
     * @see RFIDFactory#isNewModel
     */
    void scanRfid();


    /***
     * Converting duplicate data by EPC
     *
     * 通过EPC转化重复数据
     *
     * @param data EPC data string
     * @return The cached data returned after conversion
     */
    Tag6C FindEPC(String data);

    /**
     * Cancel callback handler of ISO18000-6B
     * 取消注册ISO18000-6B协议的回调接口
     *
     * @param callback Callback(要注销的回调接口)
     */
    void cancelTag6BCallback(ITag6BCallback callback);


    /**
     * Scan 6B RFID tag
     * 6B协议，盘点标签
     *
     * @param type The type of inventory(寻卡模式)
     */
    int iso180006BInventory(byte type);//6b

    /**
     * Lock ISO18000-6B tag
     * 6B协议，锁标签
     *
     * @param id   Password (锁定密码)
     * @param type Locking mode(锁定方式)
     */
    int iso180006BLockTag(byte id, byte[] pass, byte type);//6b

    /**
     * Query the lock status of the ISO18000-6B tag
     * 6B协议，查询锁定状态
     *
     * @param id      Data block address(要操作块地址起始地址)
     * @param byteadr Data block address(要操作块地址起始地址)
     */
    int iso180006BQueryLockTag(byte id, byte[] bytes, byte byteadr);//6b

    /**
     * Read ISO18000-6B tag data
     * 6B协议，读数据
     *
     * @param address  Data block address(要操作块地址起始地址)
     * @param byte_adr Data block address(要操作块地址起始地址)
     * @param Len      Length of data to be read(读取数据长度)
     */
    int iso180006BReadTag(byte address, byte[] byte_adr_pass_tag, byte byte_adr, byte Len);//6b

    /**
     * Write ISO18000-6B tag data
     * 6B协议，写数据
     *
     * @param address  Data block address(要操作块地址起始地址)
     * @param byte_adr Data block address(要操作块地址起始地址)
     * @param Len      Length of data to be written(写入数据长度)
     */
    int iso180006BWriteTag(byte address, byte[] byte_adr_pass_tag, byte byte_adr, byte Len, byte[] byte_write);//6b

    /**
     * Register callback processing interface of ISO18000-6B
     * 注册ISO18000-6B协议的回调接口
     *
     * @param callback Callback(回调接口)
     */
    void tag6BCallback(ITag6BCallback callback);

    /**
     * Get module version number
     * 获取模块版本号
     *
     * @return Version string(版本字符串)
     */
    String getModule();

    /**
     * On-line detection equipment
     * 在线检测设备
     *
     * @return true if the device is online
     */
    boolean isLive();


    /**
     * Check uhf status, true for connected，false for disconnected.
     * 检测uhf模块是否连接成功，true成功，false未成功
     *
     * @return true if connected
     */
    boolean isConnected();

    /**
     * Nothing is returned, so this call does not report whether the link was actually closed.
     * isConnected is the query this interface offers to confirm the state afterwards.
     */
    void disConnect();

    /**
     * Check whether the reader has been initialized
     * 检测读写器是否已初始化
     */
    boolean isReaderInit();


    /**
     * Check whether turn on the RF
     * 控制机顶是否开启射
     * {@link RFIDFactory#isNewModel }方法，才可确定该方法可否使用
     *
     * @param open true => 开启射频
     *             false => 关闭射频
     */
    int enableRF(boolean open);


    /**
     * Register the interface of the sending command and the callback of the receiving data
     * 注册收发命令的接口，和接收数据的回调
     *
     * @param callback   The callback handle to be registered
     * @param portNumber Distinguishing the register multi-serial callback interface(串口注册回调接口)
     *                   <p>
     *                   0 => RFID
     *                   1 => UART1
     *                   2 => UART2
     *                   </p>
     */
    void registerCallback(IRfidCallback callback, int portNumber);

    /**
     * unregister the interface for the register commands and the callback for receiving data
     * 注销收发命令和接收数据的回调接口
     *
     * @param callback   Callback
     * @param portNumber Distinguishing the register multi-serial callback interface(串口注册回调接口)
     *                   <p>
     *                   0 => RFID
     *                   1 => UART1
     *                   2 => UART2
     *                   </p>
     */
    void unregisterCallback(IRfidCallback callback, int portNumber);


    /**
     * Setting the EPC mask
     * 设置EPC掩码
     *
     * @param antMask  Antenna(天线)
     * @param membank  EPC,TID,USER(内存库)
     * @param offset   Address offset(偏移量)
     * @param maskData Data(数据)
     */
    int addMask(int antMask, int membank, int offset, String maskData);

    /**
     * Narrow Single Tag
     * 窄域单目标标签
     *
     * @param pass  Tag's password(标签密码)
     * @param memlocation 占位符
     * @param bitAddr   标签位置
     * @param bitLen  数据长度
     * @param tagData     标签数据
     * @param target      指定会话
     */
    String maskReadTag(int antMask, int inventoryFlag, int memlocation, String tagData, int pass, int bitAddr, int bitLen, String target);

    /**
     * Narrow Single Write Tag
     * 窄域单目标写标签
     *
     * @param pass WritePwd(写密码)
     * @param antMask Antenna(天线)
     * @param inventoryFlag Session(会话)
     * @param tagData Tag data(标签数据)
     * @param memlocation Operation area(工作区)
     * @param bitAddr Operation address(操作地址)
     * @param bitLen Length in bits(掩码数据的长度，单位是bit)
     * @param target Data to be written(要写入的数据)
     */
    int maskWriteTag(int antMask,String pass ,int inventoryFlag, int memlocation , int bitAddr, String tagData, int bitLen, int memlocation_is, int bitAddr_is, String target);

    /**
     * Add the user-defined mask to the field
     * 向区间加添加用户自定义掩码
     *
     * @param callback User-defined mask object of interface(用户自定义掩码对象的接口)
     */
    void addMask(MaskClass callback);


    /**
     * Clear the EPC mask
     * 清除EPC掩码
     */
    void clearMask();

    /**
     * Adds a hardware filter to the mask, which directly filters the tag data
     * 向掩码中添加硬件过滤器，直接过滤标签数据
     *
     * @param Ant Read the tag antenna(要读标签的天线)
     * @param Bank TID, USER, EPC(读标签)
     * @param StartAddr Address offset(偏移量)
     * @param Mask The bits you want to set(要设置位为)
     * @param TagData Data(数据)
     * @param ReadFlag True if read a tag(是否读标签)
     * @param Target Session(会话)
     */
    int setTagMask(byte Ant, byte Bank, byte StartAddr, byte Mask, byte TagData, byte ReadFlag, byte Target, byte[] bytes);

    /**
     * Adds a hardware filter to the mask, which directly filters the tag data
     * 向掩码中添加硬件过滤器，直接过滤标签数据
     *
     * @param Target Session(会话)
     */
    int getTagMask(byte Target);


    /**
     * Setting the EPC mask of defined area
     * 设置指定区EPC硬件掩码,参数值为相掩码的索引号
     *
     * @param index The number of mask to be cleared(要清除的掩码编号)
     *              0-5
     */
    int clearTagMask(byte ant, byte index);

    /**
     * Turn on LED mode
     * 开启LED模式
     *
     * @param selectmode 0 for low frequency mode(低频模式)，1 for high frequency mode(高频模式)
     */
    int lightUpLedTag(String tag, String bank, int selectmode);

    /**
     * LED is forever on
     * 设置LED常亮
     *
     * @param time Lights Off Time(灭灯时间)
     * @param tag  List<String>
     *             <p>
     */
    int startInventoryLed(int time, List<String> tag);

    /**
     * Stop LED
     * 停止LED模式
     */
    void stopInventoryLed();


    /**
     * Setting query frequency
     * 设置查询频率
     *
     * @param count Set the number of single queries(设置单次查询数量)
     */
    void setQueryMode(int count);

    /**
     * Setting the range of a tag
     * 设置标签读取的范围
     *
     * @param i The RSSI of label(标签的RSSI)
     */
    int setRange(int i);

    /**
     * Get key tag
     * 获取关键标签范围
     *
     * @return Scope(范围)
     */
    int getRange();

    /**
     * Setting focus state
     * 设置聚焦状态
     *
     * @param type
     */
    int setFocus(int type);

    /**
     * It's used to identify whether there are objects around
     * 用于识别周边是否有物体
     *
     * @return 取值{0, 1, 2}
     */
    int getFocus();


    /**
     * Start access according to EPC value
     * 根据EPC值 开始进行访问
     */
    int startRead();

    /**
     *######################## The interface of new YB models ##########################
     * ######################## 新模块（YB）的接口使用 ######################
     *###########################start####################################
     */

    /**
     * 1. 设置天线的工作模式和参数
     * @param antNum 范围1-16,16个天线位置
     * @param runTime 天线工作时间
     */
    int setAntConnectionDetector(byte antNum,byte runTime);

    /**
     * 2. 返回天线连接测试的结果
     * @param antnum 范围1-16,16个天线位置
     */
    int getAntConnectionDetector(byte antnum);

    /**查询天线测试在通讯接口上的返回数据格。
     * @param scanTime 查询标签的次数
     *                 1~255：查询标签的次数
     * @param jsonId   输入字符串，例如：0x01、0x0102等等。
     */
    int setScanInterval(byte scanTime, int jsonId);

    /**读取标签扫描时间、发送命令格式和返回数据格式。
     * @param bypass 占位符，无意义
     */
    int getScanInterval(byte bypass);

    /**在指定天线下查询在线标签时指定查询轮数。
     * @param AntennaNo 天线编号
     * @param runTime 天线工作时间
     */
    int realTimeInventory(byte AntennaNo, byte runTime);

    /**
     * 在指定天线下快速查询在线标签时指定查询轮数。
     * @param AntennaNo 天线编号
     * @param runTime 天线工作时间
     */
    int inventory(byte AntennaNo, byte runTime);

    /**
     * 按自定义的会话和目标盘存标签
     */
    int customizedSessionTargetInventory(byte AntennaNo, byte session, byte target, byte runTime);

    /**
     * 锁定、解锁标签参数设置(包含EPC区、TID区和User区)。
     * @param AntennaNo 天线编号
     * @param lockPassword 锁定密码
     * @param lockArea 锁定区域
     *    	                0：Reserved（固定为0）
     *     	                1：EPC（固定为0）
     *              	    2：TID（固定为0）
     *             	        3：用户区
     * @param lockType 锁定类型
     *                      0：解锁
     *                      1：锁定
     *                      2：禁锁
     */
    int lockTag(byte AntennaNo, byte[] lockPassword, byte lockArea, byte lockType);

    /**读取标签区域参数设置。
     * @param AntennaNo      天线编号
     * @param memBank           标签存储区
     *                                  0x00为Reserved区
     *                                  0x01为EPC区
     *                                  0x02为TID区
     *                                  0x03为User区
     * @param readAddr          存储区读取起始地址
     * @param readLen           读取长度
     * @param timeouts          超时变量，设置蓝牙的超时时间，如果读取数据时间超过该时间，则返回超时错误。
     */
    String readDataByTid(String AntennaNo, byte memBank, byte readAddr, byte readLen, byte[] timeouts);

    /**毁灭标签参数设置。
     * @param AntennaNo   天线编号
     * @param accessPwdOrKilPwd 标签密码，访问/毁灭
     */
    int killTag(byte AntennaNo, byte[] accessPwdOrKilPwd);

    /**访问/毁灭标签EPC匹配参数清除。
     * @param AntennaNo 天线编号
     */
    int cancelAccessEpcMatch(byte AntennaNo);

    /**访问/毁灭标签EPC匹配参数读取。
     * @param AntennaNo 天线编号
     */
    int getAccessEpcMatch(byte AntennaNo);


    /**函数StopInventory()停止控制模块对天线进行查询，包括单次查询、快速查询和连续查询。
     */
    int stopInventory();

    /**重置模块所有的参数，操作后模块将重启，请确保充足的重启时间。
     * @param AntennaNo 天线编号
     */
    int reset(byte AntennaNo);

    /**
     * 设置产品序列号参数设置(由大小为12个字节的十六进制数组表示)。
     *
     * @param AntennaNo 天线编号
     * @param serial  12个字节的十六进制数组
     */
    int setReaderIdentifier(byte AntennaNo, byte[] serial);

    /**
     * 设置读取器地址参数设置，读取模块地址码，范围00-EF，255广播地址。
     *
     * @param AntennaNo 天线编号
     * @param addr 地址码
     */
    int setReaderAddress(byte AntennaNo, byte addr);

    /**读取固件版本参数，注意模块占一个字节来保存Len值。
     * @param AntennaNo 天线编号
     */
    int getFirmwareVersion(byte AntennaNo);

    /**
     * 获取Impinj Fast Tid Time模式下是否有标签存在。
     * @param AntennaNo 天线编号 范围1-255,AntennaNo = 00，选择1号天线作为操作天线
     */
    int getImpinjFastTid(byte AntennaNo);


    /**
     * 清空标签数据缓冲区参数设置。
     * @param AntennaNo 天线编号 范围1-255,AntennaNo = 00，选择1号天线作为操作天线
     */
    int resetInventoryBuffer(byte AntennaNo);

    /**
     *设置读取器天线功率值参数设置，可以分别对16根天线设置功率。
     * @param AntennaNo 天线编号 范围1-255,AntennaNo = 00，选择1号天线作为操作天线
     * @param Power 天线功率  范围30-161,POWER N（N=30-161）
     *                            值范围30-145 欧规，455:380mW
     *                            代表天线功率，它决定了中心频率下的天线功率，范围是
     */
    int setOutputPower(byte AntennaNo, byte Power);

    /*
     *
     *
     * @param AntennaNo 天线编号 范围1-255,AntennaNo = 00，选择1号天线作为操作天线
     * @param AreaNo 区域编号
     * @param Band 频率
     * @param MinFrequencyPRC 起始频率
     */
    int setFrequencyRegion(byte AntennaNo, byte AreaNo, byte Band, byte MinFrequencyPRC);


    /**打开或停止模块对480-510MHz的盘点动作。
     * @param AntennaNo 天线编号 范围1-255,AntennaNo = 00，选择1号天线作为操作天线
     * @param AreaNo 区域编号  >> AreaNo：工作区域值
     *                          0x01：C1 (920.125 MHz - 924.875 MHz)
     *                          0x02：C2 (840.125 MHz - 844.875 MHz)
     * @param Band 频宽 DWELL Band :
     *                                0x00: 关闭跳频 (频宽250K)
     *                                0x08: 开启跳频 (频宽125K跳频信号)
     *                                0x80: 开启跳频 (频宽250K)
     *                                0xFF: 开启自动跳频
     * @param Frequency 驻留时间，范围0-255
     */
    int setCustomRegion(byte AntennaNo,int AreaNo, int Band,int Frequency,int on);

    /**查询天线的驻留时间。
     */
    int getDwellTime();

    /**指定天线闭合某个射频链路配置。
     * @param AntennaNo 天线编号
     * @param Profile Profile参数和其对应的值
     *                              0xD0: FM0, (40 kHz)， – DR=64/3
     *                              0xD1: FM0，(400 kHz) – DR=64/3
     *                              0xD2: Miller-4，(250 kHz) – DR=64/3
     *                              0xD3: MIller-4，(300 kHz) - DR=64/3
     */
    int setRfLinkProfile(byte AntennaNo, byte Profile);

    /**标签Impinj Fast Tid开关设置。
     * @param AntennaNo 天线编号
     * @param FastTid Impinj TagFocus 功能开关
     * @param SpecialBaud 特殊波特率开关
     */
    int setImpinjFastTid(byte AntennaNo, boolean FastTid, boolean SpecialBaud);

    /**设置驻留时间。
     * @param ptime 扫描时间
     */
    int setDwellTime(int ptime);

    /**获取读取器当前连接的天线编号，0~15对应1~16个天线。
     * @param AntennaNo
     */
    int getWorkAntenna(byte AntennaNo);

    /**获取工作信道、信道个数，独立跳频时间，以及RF链路指向。
     * @param AntennaNo
     */
    int getRfLinkProfile(byte AntennaNo);

    /**获取读取器温度
     * @param AntennaNo
     */
    int getReaderTemperature(byte AntennaNo);

    /**获取天线端口反射损耗
     * @param AntennaNo
     * @param portnum
     */
    int getRfPortReturnLoss(byte AntennaNo,byte portnum);

    /**获取频率配置区域设置
     * @param AntennaNo
     */
    int getFrequencyRegion(byte AntennaNo);

    /**查询多标签时返回在线标签数和读标签数
     * @param AntennaNo 发送指定天线盘存，AntennaNo = 00，选择1号天线作为操作天线
     * @param invenType 发送命令中的InventoryType参数
     *
     */
    public int inventoryOnceMix(int AntennaNo, int invenType, int qValue, int accessEpcMatch, int lockFlag, byte[] maskAdrHex, int target, String target1);

    /**通过电流返回天线数量/在线标签数/读取标签数/读取的bytes数/读取的标签 invenType：0不清除盘存标签列表，1清除上次盘存标签列表 qValue：范围为1-9
     * @param invenType 0 第一次盘查,1 连续盘查
     * @param qValue   范围为1-9
     * @param target  ensetion
     * @param chain   0,非无源桥模式,非0，强制电流工作,
     *                最大电流结果:高8bit为电流的麦安,低24bit为电流的微安
     * @param timeout 命令返回超时时间
     */
    public int inventoryOnce(int invenType, int qValue, int target, int chain, int timeout,int powerNeed);

    /**发送命令,如果使用蓝牙,则需要区分指令
     * @param  CmdData   数据数组
     */
    int sendCommand(byte[] CmdData);

    /**设置工作区域
     * @param  AreaNo   区域
     * 0x01：C1 频段即 920.125 MHz - 924.875 MHz
     * 0x02：C2 频段即 840.125 MHz - 844.875 MHz
     * 0x04：C3 频段即 865.125 MHz - 867.875 MHz
     * 0x08：C4 频段即 917.125 MHz - 920.875 MHz
     * 0x10：C5 频段即 922.375 MHz - 927.125 MHz
     * 0x20：C6 频段即 919.375 MHz - 922.125 MHz
     * 0x40：C7 频段即 841.125 MHz - 844.875 MHz
     */
    int setUserDefineFrequency(byte AreaNo, byte DwellTime,byte InventoryTime,int Frequency);

    /**通过TID锁定标签
     * @param  tidPasswd   读取标签的密码
     */
    int lockbyTID(int Mem,String tidData,int Ptr,int DataLength,String tidPasswd);

    /**
     * 通过TID写入标签
     */
    int writeTagByTid(String tidData, int mem, int ptr, String epcData, String tidPasswd);

    /**
     * 通过TID写入标签
     */
    int writeTagByTid(byte AntennaNo, String tidData, byte memBank, byte startAddr, byte[] accessPwd, String data);

    /**销毁标签
     */
    int killTagByTid(int Mem,String tidData,String tidPasswd);

    /**
     * @param  tidData  nolimit
     */
    int writeTagEpcByTid(String tidData, String epcData, String tidPasswd);

    /**
     * 写入标签EPC
     */
    int writeTagEpc(String oldEpc, String newEpc, String passwd);

    /**写入标签

     * @param  accessPwd TID密码
     * @param  memBank  内存库
     * @param  startAddr 开始地址
     * @param  dataLen  数据长度
     * @param  dataStr  数据
     */
    int writeTag(byte memBank, byte[] accessPwd, byte startAddr, byte dataLen, byte dSfn, byte[] dataStr);

    /**
     * 块写标签
     */
    int blockWriteTag(byte memBank, byte[] accessPwd, byte startAddr, byte dataLen, byte dSfn, byte[] dataStr);


    /**
     * 写入EPC
     * <p>
     *
     * @param oldEPC     Old code(原始码)
     * @param newEPC     New bar code (The length must be a multiple of 2)(新条码(必须为2的倍数))
     */
    int writeEpc(byte membank, byte writeDFSN, byte[] oldEPC, byte[] newEPC);

    /**
     * 将EPC从One number转换为another
     * <p>
     *
     * @param oldEPC     Old code(原始码)
     * @param newEPC     New bar code 新条码(必须为2的倍数)
     */
    int writeEpcString(byte readerId, String newEPC, String oldEPC);

    /***
     * Single tag query
     * 闲卡
     */
    int inventorySingle(byte readerId);
    
    /**
     * 用于扫蓝卡和静音卡
     */
    int inventorySingle();

    /**
     * Check whether UCN module is YB
     *
     * @return true if the current is a new model(true一般为新模块（open）false表示将要读寄存器检测时待确认（yb和yb chip）)
     */
    boolean isNewModel();

    /**
     * Call the method to obtain the number of readers of the current model
     * {@link #isNewModel()}} must be called before the method can be used
     * <p>
     * 调用该方法获取当前模块的读片器数量，该方法需要在{@link #isNewModel()}}方法调用成功后才可使用
     *
     * @return Number of antenna
     * @see #isNewModel()
     */
    int GetReaderType();

    /**
     * Both arguments are Java bytes, which are signed, so a value from 128 to 255 has to be passed
     * with a cast. For example, (byte) 0xC8 holds -56 in Java but keeps the same bit pattern. The
     * same applies to every other byte parameter in this interface.
     */
    int setTemporaryOutputPower(byte param, byte value);

    /**
     * Use serial port command to query output power
     */
    int getOutputPower(byte value);

    /**
     * get product number
     * 获取产品编号
     *
     * @return Product number(产品编号)
     */
    byte[] getProfile();


    /**
     * get the working antenna
     * 获取工作天线
     *
     * @return index of working antenna
     */
    byte getReadId();

    /**
     * get vendor identifier
     * 获取供应商标识
     *
     * @return identifier
     */
    byte[] getIdentifier();

    /**
     * Read data
     * 读数据 （模块不会有）
     *
     * @param param        1 for bluetooth; 00 for serial(1,蓝牙模式，00,串口模式)
     * @param bank         0:reserved area;1:EPC area;2:TID area;3:user area(0：保留区，1：EPC区，2：TID区，3：用户区)
     * @param adress       word address(字地址)
     * @param credwordcnt  number of words read(读出字的个数)
     * @param accesspasswd Access password(访问密码)
     */
    int readTag(byte param, byte bank, byte adress, byte credwordcnt, byte[] accesspasswd);

    /**
     * just for 5002
     * 只适用5002机器
     *
     * @param param 1 for bluetooth; 00:serial 2:LockMem(1,蓝牙模式，00,串口模式,2：LockMem)
     */
    int setAccessEpcMatch(byte param, byte addr, byte[] dat);


    /**
     * 设置open
     * @return 返回布尔值
     */
    boolean setOtgEnable(boolean open);

    /**
     * 开启设备的打印日志
     * Enable or disable log Printing
     *
     * @param enable true => open /false => closed
     */
    void enableLog(boolean enable);

    /**
     * 获取设备的Id
     * get the sn of device
     */
    String getDeviceId();


    /**
     * Expand the function
     */
    int setProfile(byte para);

    /**
     * Read half of the inventory settings. It exchanges the same RfidParameter type that
     * setInventoryParameter accepts, so a value read here can be passed back after editing.
     */
    RfidParameter getInventoryParameter();

    /**
     * Write half of the pair with getInventoryParameter. Nothing is returned, so this call gives
     * no error status for settings the module cannot accept. Reading the settings back is the only
     * check this interface offers.
     */
    void setInventoryParameter(RfidParameter parameter);

    /**
     * This getter returns a CustomRegionBean, but the matching write is not symmetric:
     * setCustomRegion takes the antenna, area, band, frequency and on flag as separate arguments.
     * Any field added to the bean will not reach the module unless setCustomRegion gains a
     * parameter for it.
     */
    CustomRegionBean getCustomRegion();
}

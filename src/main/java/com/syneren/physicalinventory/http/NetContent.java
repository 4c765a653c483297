/*
 * Holds the request paths the app's HTTP layer uses, as string constants with no methods and no
 * state. Apart from CLIENT_TYPE, which is a bare query pair, each value starts with "/" and has no
 * scheme or host, so a base address has to be joined on before a request is sent. Every path sits
 * under one of three roots: "/v1", "/api" or "/connect". Only the constants written as API_VERSION
 * + ... follow that private field; many others spell "/v1" out by hand. Some paths hold brace
 * placeholders such as {SerialNo}, or a query string, and this class fills in neither, so the code
 * that sends the request must.
 */
package com.syneren.physicalinventory.http;

/**
 * @Description: 定义接口用常量
 */
public class NetContent {
    /**
     * Private, so only the constants below can use it as a prefix. It and every concatenation with
     * it are compile-time constants, so javac folds API_VERSION + "/User/SignUp" into the single
     * literal "/v1/User/SignUp" and copies that literal into each class that reads REGISTER.
     * Changing this value therefore means recompiling those readers as well, and it has no effect
     * on constants that write "/v1" literally.
     */
    private static final String API_VERSION = "/v1";
    /**
     * This is the only value here that is not a path. It is a bare query pair with no leading "?"
     * or "&", so whoever appends it chooses the separator. Added to CURRENT_USER, which has no
     * query, it needs "?", giving "/v1/User/Current?_clienttype=2". Added to
     * HOME_PAGE_CHECK_AUDIT_COUNT, which already has one, it needs "&".
     */
    public static final String CLIENT_TYPE = "_clienttype=2";

//    登入API
    public static final String TOKEN = "/connect/token";
    /**
     * Written with a literal "/v1". Today it equals what API_VERSION + "/SMS/Send" would give, but
     * it would not follow a change to API_VERSION. The same is true of every constant below that
     * spells "/v1" out.
     */
    public static final String SEND_SMS = "/v1/SMS/Send";
    public static final String VALIDATION_CODE = "/v1/SMS/ValidationCode";
    // 未登录获取验证码
    public static final String NEW_VALIDATION_CODE = "/api/SmsCodeCache/App";
    /**
     * Compiles to "/v1/User/SignUp". NEW_REGISTER below lives under "/api" instead and shares no
     * segment with it, so switching a caller from one to the other changes the root as well as the
     * rest of the path.
     */
    public static final String REGISTER = API_VERSION + "/User/SignUp";
    // 新的注册接口
    public static final String NEW_REGISTER = "/api/User/auth/register";
    public static final String VERIFY_ENTERPRISENAME = API_VERSION + "/Enterprise/VerifyName";
    // 注册时验证企业名是否存在
    public static final String NEW_VERIFY_ENTERPRISENAME = "/api/User/Enterprise/VerifyName";
    public static final String LOGIN = API_VERSION + "/User/GetUserInfo";
    public static final String CURRENT_USER = API_VERSION + "/User/Current";
    /**
     * Already carries a query string ("?clientType=app"), so any extra parameter must be joined
     * with "&". For example, adding CLIENT_TYPE gives
     * "/v1/User/Current/Inventory/Count?clientType=app&_clienttype=2". Its key, clientType, is not
     * the same string as CLIENT_TYPE's _clienttype.
     */
    public static final String HOME_PAGE_CHECK_AUDIT_COUNT = API_VERSION + "/User/Current/Inventory/Count?clientType=app";

    public static final String CHECK_HOME_PAGE_ASSET_DATA = API_VERSION + "/Dashboard/AssetStat";
    // 客户端获取header信息
    public static final String CHECK_HOME_PAGE_HEADER_DATA = API_VERSION + "/Dashboard/Header";
    /**
     * Holds the same string as CHECK_HOME_PAGE_HEADER_DATA above ("/v1/Dashboard/Header"). They
     * are separate constants, so a change to API_VERSION would move only the other one, and the
     * two would then stop matching.
     */
    public static final String NEW_CHECK_HOME_PAGE_HEADER_DATA = "/v1/Dashboard/Header";
    // 查询公司资产百分比
    public static final String NEW_CHECK_HOME_PAGE_HEADER_COMPANY_PERCENT = "/v1/Dashboard/CompanyPercent";
    // 查询部门资产百分比
    public static final String NEW_CHECK_HOME_PAGE_HEADER_DEPARTMENT_PERCENT = "/v1/Dashboard/DepartmentPercent";
    // 查询资产状态百分比
    public static final String NEW_CHECK_HOME_PAGE_HEADER_ASSET_STAT_PERCENT = "/v1/Dashboard/AssetStatPercent";
    // 查询待签收资产
    public static final String NEW_CHECK_HOME_PAGE_HEADER_PENDING_SIGNATURE = "/v1/Dashboard/PendingSignature";
    // 查询具体类型资产数量
    public static final String NEW_CHECK_HOME_PAGE_HEADER_ASSET_TYPE_SUM = "/v1/Dashboard/AssetTypeSum";
    public static final String NEW_CHECK_HOME_PAGE_HEADER_ASSET_USE_STATUS = "/v1/Dashboard/AssetUseStatus";
    /**
     * Ends in "HcUseStatusApp". That is a different path from "/v1/Dashboard/HcUseStatus", held by
     * CHECK_HC_MONTH_USED_COUNT near the end, even though the two share a prefix.
     */
    public static final String NEW_CHECK_HOME_PAGE_HEADER_HC_USE_STATUS = "/v1/Dashboard/HcUseStatusApp";

    /**
     * Carries two fixed query parameters, orderby=code and filterByPermission=true, so it can be
     * requested as it stands, and anything added goes after an "&".
     * NEW_CHECK_USER_CAN_USE_AREA_LIST uses the same pair on the District path. Neither constant
     * is built from the other, so keeping the pair the same in both is a manual edit.
     */
    public static final String NEW_CHECK_USER_CAN_USE_ASSET_TYPE_LIST = "/v1/User/Current/Asset/Type?orderby=code&filterByPermission=true";
    public static final String CHECK_ASSET_ORDER_HAVE_ASSET = API_VERSION + "/AssetCheck/CheckRecordCount";
    public static final String CHECK_ASSET_ORDER_HANDLELOG_COUNT = API_VERSION + "/Asset/Receipt";
    public static final String NEW_CHECK_LABEL_SIZE = "/v1/Asset/PdfLabel";
    public static final String NEW_PRINT_LABEL_POST = "/v1/Asset/PdfLabel/Print";
    public static final String PRINT_LABEL = "/v1/Asset/GenerateBarcodeToPDFConvertToImage";
    public static final String NEW_CHECK_USER_CAN_USE_AREA_LIST = "/v1/User/Current/District?orderby=code&filterByPermission=true";
    public static final String CHECK_EMPLOYEE_LIST = API_VERSION + "/Employee/List";
    /**
     * The same string, "/v1/employee", is also held by NEW_CREATE_EMPLOYEE,
     * NEW_UPDATE_EMPLOYEE_PUT and NEW_DELETE_EMPLOYEE_DELETE. Nothing in the path tells these uses
     * apart; only what the sender adds, such as the HTTP method or a body, can do that.
     */
    public static final String NEW_CHECK_EMPLOYEE_LIST = "/v1/employee";
    public static final String CHECK_DEPARTMENT_LIST = API_VERSION + "/Department/List";
    public static final String NEW_CHECK_DEPARTMENT_LIST_GET = "/v1/Department";
    public static final String NEW_CHECK_COMPANY_LIST_GET = "/v1/Company";
    public static final String NEW_CHECK_OWNCOMPANY_LIST_GET = "/v1/OwnCompany";
    public static final String CHECK_COMPANY_LIST = API_VERSION + "/Company/List";
    public static final String AUTO_COMPLETE_PROVIDER = API_VERSION + "/Asset/Vendor/AutoComplete";
    public static final String AUTO_COMPLETE_ASSET_NAME = API_VERSION + "/Asset/Name/AutoComplete";
    public static final String AUTO_COMPLETE_ASSET_SPECS = API_VERSION + "/Asset/Specs/AutoComplete";
    public static final String AUTO_COMPLETE_ASSET_ADDRESS = API_VERSION + "/Asset/Address/AutoComplete";

    public static final String CHECK_ASSETTYPE_LIST = API_VERSION + "/AssetType/List";

    /**
     * "/v1/Asset/Type" is also the value of NEW_ADD_ASSET_TYPE and NEW_DELETE_ASSET_TYPE_DELETE.
     * Editing one of the three leaves the other two unchanged.
     */
    public static final String NEW_CHECK_ASSET_TYPE = "/v1/Asset/Type";
    public static final String NEW_CHECK_ASSET_TYPE_STRUCTURE = "/v1/Asset/Type/Hierarchy";
    public static final String NEW_CHECK_HC_CATEGORY = "/v1/Consumable/Category";
    public static final String NEW_CHECK_HC_CATEGORY_STRUCTRUE = "/v1/Consumable/Category/Hierarchy";
    public static final String NEW_CHECK_HC_CATEGORY_LIST = "/v1/private/fuzzy/consumable/category";
    /**
     * Contains the placeholder {code}, which must be replaced before the path is sent. Replacing
     * it with A1, for example, gives "/v1/consumable/category/A1/put". Sent unreplaced, the
     * literal braces would go into the path.
     */
    public static final String NEW_EDIT_HC_CATEGORY = "/v1/consumable/category/{code}/put";
    public static final String NEW_CHECK_FUZZY_ASSET_TYPE = "/v1/private/Fuzzy/Asset/Type";
    public static final String NEW_CHECK_FUZZY_HC_CATEGORY = "/v1/private/Fuzzy/Consumable/Category";
    public static final String ADD_ASSET = API_VERSION + "/Asset/Create";
    public static final String NEW_ADD_ASSET = "/v1/Asset";
    public static final String ADD_ASSET_TYPE = "/v1/AssetType/Create";
    public static final String NEW_ADD_ASSET_TYPE = "/v1/Asset/Type";
    public static final String EDIT_ASSET_TYPE = "/v1/AssetType/Update";
    /**
     * This constant and the next differ only by the trailing "/put" segment. The same shape
     * repeats across many _POST/_PUT pairs below, and each member is its own literal, so editing
     * one path leaves its twin unchanged unless both are edited.
     */
    public static final String NEW_DESABLE_ASSET_TYPE_POST = "/v1/Asset/Type/Availability/put";
    public static final String NEW_DESABLE_ASSET_TYPE_PUT = "/v1/Asset/Type/Availability";
    /**
     * Unlike the pair just above, this constant and NEW_UPDATE_ASSET_TYPE_POST do not share a
     * base. The PUT path is "/v1/AssetType", while the POST path is "/v1/Asset/Type/put". The
     * _CODE_ pair after them splits the same way, as do the older AssetType paths such as
     * DELETE_ASSET_TYPE.
     */
    public static final String NEW_UPDATE_ASSET_TYPE_PUT = "/v1/AssetType";
    public static final String NEW_UPDATE_ASSET_TYPE_POST = "/v1/Asset/Type/put";
    public static final String NEW_UPDATE_ASSET_TYPE_CODE_POST = "/v1/Asset/Type/Code/put";
    public static final String NEW_UPDATE_ASSET_TYPE_CODE_PUT = "/v1/AssetType/Code";
    public static final String DELETE_ASSET_TYPE = "/v1/AssetType/Delete";
    /**
     * Ends in "/delete", and the next constant is the same path without that segment. The same
     * _POST/_DELETE shape recurs for districts, specifications, employees, departments and
     * companies below.
     */
    public static final String NEW_DELETE_ASSET_TYPE_POST = "/v1/Asset/Type/delete";
    public static final String NEW_DELETE_ASSET_TYPE_DELETE = "/v1/Asset/Type";
    public static final String DESABLE_ASSET_TYPE = "/v1/AssetType/Disable";
    /**
     * Holds the same "/v1/Asset/District" as NEW_EDIT_ADDRESSTYPE_PUT and
     * NEW_DELETE_ADDRESSTYPE_DELETE. The three names share one value, and that value carries no
     * trace of which action is meant.
     */
    public static final String NEW_ADD_ADDRESSTYPE = "/v1/Asset/District";
    public static final String NEW_EDIT_ADDRESSTYPE_PUT = "/v1/Asset/District";
    public static final String NEW_EDIT_ADDRESSTYPE_POST = "/v1/Asset/District/put";
    public static final String NEW_EDIT_ADDRESSTYPE_CODE_PUT = "/v1/Asset/District/Code";
    public static final String NEW_EDIT_ADDRESSTYPE_CODE_POST = "/v1/Asset/District/Code/put";
    public static final String NEW_DISABLE_ADDRESSTYPE_POST = "/v1/Asset/District/Availability/put";
    public static final String NEW_DISABLE_ADDRESSTYPE_PUT = "/v1/Asset/District/Availability";
    public static final String NEW_DELETE_ADDRESSTYPE_POST = "/v1/Asset/District/delete";
    public static final String NEW_DELETE_ADDRESSTYPE_DELETE = "/v1/Asset/District";
    /**
     * This AddressType block is built on API_VERSION, while the District paths above spell "/v1"
     * out. A change to API_VERSION would move this block and leave the District one where it is.
     */
    public static final String CHECK_ADDRESSTYPE_LIST = API_VERSION + "/AddressType/List";
    public static final String ADD_ADDRESSTYPE = API_VERSION + "/AddressType/Create";
    public static final String EDIT_ADDRESSTYPE = API_VERSION + "/AddressType/Update";
    public static final String DISABLE_ADDRESSTYPE = API_VERSION + "/AddressType/Disable";
    public static final String DELETE_ADDRESSTYPE = API_VERSION + "/AddressType/Delete";

    public static final String NEW_CHECK_ASSET_SPECIFICATION = "/v1/Asset/Specification";
    public static final String NEW_CHECK_FUZZY_SPECIFICATION = "/v1/private/Fuzzy/Asset/Specification";
    public static final String NEW_CHECK_GOOD_STOCK_LIST = "/v1/private/fuzzy/consumable/stock";
    public static final String NEW_CHECK_HC_GOOD_LIST_BY_CATEGORY_CODE = "/v1/private/fuzzy/consumable";
    public static final String ADD_STANDARD_SPEC_POST = "/v1/AssetSpecs/Create";
    public static final String UPDATE_STANDARD_SPEC_POST = "/v1/AssetSpecs/Update";
    public static final String DELETE_STANDARD_SPEC_POST = "/v1/AssetSpecs/Delete";
    public static final String CHECK_STANDARD_SPEC_DETAIL_GET = "/v1/AssetSpecs/GetAssetSpecsById";
    public static final String CHECK_STANDARD_SPEC_LIST_GET = "/v1/AssetSpecs/QueryAssetSpecsByTypeId";
    public static final String NEW_DELETE_STANDARD_SPEC_POST = "/v1/Asset/Specification/delete";
    public static final String NEW_DELETE_STANDARD_SPEC_DELETE = "/v1/Asset/Specification";
    public static final String NEW_DISABLE_STANDARD_SPEC_POST = "/v1/Asset/Specification/Availability/put";
    public static final String NEW_DISABLE_STANDARD_SPEC_PUT = "/v1/Asset/Specification/Availability";
    /**
     * The only AssetSpecs path built on API_VERSION. The other AssetSpecs paths above write "/v1"
     * literally, so only this one would follow a change to that field.
     */
    public static final String SET_STANDARD_SPEC_ENABLE_POST = API_VERSION + "/AssetSpecs/SetDisabled";

    /**
     * Compiles to "/v1/Asset", the same string as NEW_ADD_ASSET, which is written literally.
     */
    public static final String CHECK_SEND_ORDER_ASSET = API_VERSION + "/Asset";
    // 修改资产
    public static final String EDIT_ASSET = API_VERSION + "/Asset/Update";
    public static final String NEW_UPDATE_ASSET = "/v1/Asset/put";
    public static final String ASSET_DETAIL = API_VERSION + "/Asset/Detail";

    public static final String ASSET_QUERY = API_VERSION + "/Asset/Query";
    public static final String NEW_CHECK_ASSET_LIST = "/v1/private/Fuzzy/Asset";
    public static final String NEW_CHECK_ASSET_LIST_SUM_MONEY = "/v1/Asset/StockIn/TotalAmount";
    public static final String CHOOSE_ASSET_BY_BILL_TYPE = API_VERSION + "/Asset/QueryByBillType";

    public static final String CHECK_ASSETS_BY_RFID = API_VERSION + "/Asset/RFIDQuery";
    public static final String CHECK_RFID_EXIST = API_VERSION + "/Asset/RFIDExist";
    /**
     * Contains {Barcode}, with a capital B. Placeholder names vary across the class ({code},
     * {SerialNo}, {EmployeeNo}, {CompanyCode}, {Id}, {Name}, {ObjectType}, {ObjectNo}), so a
     * case-sensitive replace has to use the exact token; a replace on "{barcode}" would not touch
     * this path.
     */
    public static final String NEW_UPDATE_RFID = "/v1/Asset/{Barcode}/RFID/put";
    public static final String MAKE_RFID = API_VERSION + "/Asset/MakeRFID";
    public static final String NEW_MAKE_RFID = "/v1/Asset/{Barcode}/RFID";
    public static final String CHECK_EXTENSION_FIELD = API_VERSION + "/ExtensionField/List";
    //    扩展字段列表接口
    public static final String CHECK_ASSET_EXTENSIONFIELD_LIT = API_VERSION + "/AssetExtensionField/List";
    /**
     * Carries the query "?actived=1", so further parameters must follow an "&".
     */
    public static final String NEW_CHECK_ASSET_EXTENSTIONFIELD_LIST = "/v1/asset/extension/field?actived=1";

    public static final String CHECK_EMPLOYEE_INFO_LIST = API_VERSION + "/Employee/AllInfo";
    public static final String NEW_CHECK_EMPLOYEE_INFO_LIST = "/v1/Employee/{EmployeeNo}/Information";

    public static final String CHECK_MANAGER_LIST = API_VERSION + "/User/ManagerList";
    public static final String NEW_CHECK_MANAGER_LIST = "/v1/User";
    /**
     * Filling {CompanyCode} with a company code, for example C1, gives
     * "/v1/Company/C1/Supervisor".
     */
    public static final String NEW_CHECK_MANAGER_BY_COMPANY_LIST = "/v1/Company/{CompanyCode}/Supervisor";

    public static final String CREATE_ASSET_CHECK_ORDER = API_VERSION + "/AssetCheck/Create";
    public static final String NEW_CREATE_ASSET_CHECK_ORDER = "/v1/Asset/Inventory";

    public static final String CHECK_ASSET_CHECK_LIST = API_VERSION + "/AssetCheck/List";
    /**
     * Equal to NEW_CREATE_ASSET_CHECK_ORDER ("/v1/Asset/Inventory"). Listing and creating use one
     * path, so the request itself must carry the difference.
     */
    public static final String NEW_ASSET_CHECK_ORDER_LIST = "/v1/Asset/Inventory";
    /**
     * Has the same value as NEW_UPDATE_INVENTORY_ASSET_MESSAGE_PUT further down.
     */
    public static final String NEW_CHECK_ASSET_ORDER_DETAIL = "/v1/Asset/Inventory/{SerialNo}/Items";
    public static final String CHECK_ASSET_CHECK_DETAIL = API_VERSION + "/AssetCheck/GetAssetCheck";
    public static final String CHECK_CONDITION_BY_ID = API_VERSION + "/AssetCheck/GetConditionById";
    public static final String NEW_CHECK_CONDITION_BY_ID = "/v1/Asset/Inventory/{SerialNo}/Filters";
    public static final String UPLOAD_ASSET_CHECK_ORDER = API_VERSION + "/AssetCheck/Upload";
    /**
     * The {SerialNo} placeholder comes before the action segments. Filled with PD1, it gives
     * "/v1/Asset/Inventory/PD1/Synchronize/put", and the next constant is the same path without
     * "/put".
     */
    public static final String NEW_UPLOAD_ASSET_CHEECK_ORDER_POST = "/v1/Asset/Inventory/{SerialNo}/Synchronize/put";
    public static final String NEW_UPLOAD_ASSET_CHEECK_ORDER_PUT = "/v1/Asset/Inventory/{SerialNo}/Synchronize";
    /**
     * Has both a {SerialNo} placeholder in the path and a fixed query "?type=uncheck". The
     * placeholder is replaced in place, and any further parameter has to be added after an "&",
     * not a second "?".
     */
    public static final String NEW_UN_CHECK_ORDER_EMPLOYEE = "/v1/Asset/Inventory/{SerialNo}/UserEmployee?type=uncheck";
    public static final String NEW_UN_CHECK_ORDER_EMPLOYEE_NOTIFY = "/v1/Asset/Inventory/{SerialNo}/Notify";

    public static final String CUSTOM_FIELD_USER_DEFINED = API_VERSION + "/UserDefined/Form";

    public static final String EMPLOYEE_CLIENT_LOGIN = "/api/credential/login";
    /**
     * Same string as EMPLOYEE_CLIENT_LOGIN on the line above ("/api/credential/login"). Callers
     * using either name reach one path.
     */
    public static final String REQUEST_TOKEN = "/api/credential/login";
    /**
     * The query FunctionName=AttachmentManageable is fixed inside the string, so reading another
     * function name needs a different value, not a parameter appended to this one.
     */
    public static final String BASE_VERSION_ENABLE_UPLOAD_ATTACHMENT = "/v1/private/Individual/Query?FunctionName=AttachmentManageable";

    public static final String ATTACHMENT_BAND_ASSET = "/v1/private/mediaresource/attach/put";
    public static final String DELETE_ATTACHMENT = "/v1/private/mediaresource/detach";
    /**
     * The bare mediaresource root. ATTACHMENT_BAND_ASSET, DELETE_ATTACHMENT, CHECK_OSS_MESSAGE and
     * UPLOAD_OSS_SUCCESS_TO each add one or two segments to it but are written out in full, so
     * moving the root means editing all five.
     */
    public static final String PRIVATE_CLOUD_UPLOAD = "/v1/private/mediaresource";

    public static final String ADD_HC_REPERTORY = API_VERSION + "/HcRepertory/Create";
    public static final String EDIT_HC_REPERTORY = API_VERSION + "/HcRepertory/Update";
    public static final String NEW_ADD_HC_REPERTORY = "/v1/warehouse";
    /**
     * The lower-case "warehouse" paths put {code} before the action segment. Filled with W1, this
     * one gives "/v1/warehouse/W1/put", and NEW_DELETE_HC_REPERTORY gives
     * "/v1/warehouse/W1/delete".
     */
    public static final String NEW_EDIT_HC_REPERTORY_POST = "/v1/warehouse/{code}/put";
    public static final String DELETE_HC_REPERTORY = API_VERSION + "/HcRepertory/Delete";
    public static final String NEW_DELETE_HC_REPERTORY = "/v1/warehouse/{code}/delete";
    public static final String DISABLE_HC_REPERTORY = API_VERSION + "/HcRepertory/Disable";
    public static final String NEW_DISABLE_HC_REPERTORY = "/v1/warehouse/{code}/state/put";
    public static final String CHECK_HC_REPERTORY_LIST = API_VERSION + "/HcRepertory/List";
    public static final String NEW_CHECK_HC_REPERTORY_LIST = "/v1/private/fuzzy/Warehouse";
    public static final String NEW_CHECK_HC_REPERTORY_DETAIL = "/v1/warehouse/{code}";
    public static final String ADD_PURE_TAG = API_VERSION + "/Tag";
    /**
     * ADD_PURE_TAG, this constant and DELETE_TAG_DELETE all come to "/v1/Tag". The first two are
     * built on API_VERSION and the third is literal, so only two of them would follow a change to
     * that field.
     */
    public static final String AUTO_QUERY_TAG = API_VERSION + "/Tag";
    public static final String DELETE_TAG_DELETE = "/v1/Tag";
    public static final String NEW_ISSUE_CONSUMABLE = "/v1/Consumable/OutStorage";
    public static final String NEW_UPDATE_ISSUE_CONSUMABLE_POST = "/v1/Consumable/OutStorage/{SerialNo}/put";
    public static final String CHECK_CAN_USE_HC_REPERTORY_LIST = API_VERSION + "/HcCategory/GetCanUseHcRepertory";
    /**
     * Capitalised "Warehouse", while NEW_ADD_HC_REPERTORY and the {code} paths above use
     * "warehouse". The strings differ, so matching these paths as text will not treat them as one.
     */
    public static final String NEW_CHECK_HC_ORDER_USE_REPERTORY_LIST = "/v1/Warehouse";
    public static final String DELETE_PURE_TAG = API_VERSION + "/Tag/delete";
    public static final String UPLOAD_HC_CHECK_ORDER = API_VERSION + "/HcCheck/SetUpdateCheckDetail";
    public static final String NEW_UPLOAD_HC_CHECK_ORDER = "/v1/Consumable/Inventory/{SerialNo}/Consumables";
    public static final String SAVE_EMPLOYEE = API_VERSION + "/Employee/Save";
    public static final String NEW_CREATE_EMPLOYEE = "/v1/employee";
    public static final String NEW_SEARCH_EMPLOYEE = "/v1/private/fuzzy/employee";
    public static final String DELETE_EMPLOYEE = API_VERSION + "/Employee/Delete";
    public static final String NEW_UPDATE_EMPLOYEE_POST = "/v1/employee/put";
    public static final String NEW_UPDATE_EMPLOYEE_PUT = "/v1/employee";
    public static final String NEW_DELETE_EMPLOYEE_DELETE = "/v1/employee";
    public static final String NEW_DELETE_EMPLOYEE_POST = "/v1/employee/delete";
    /**
     * Filling {EmployeeNo} with E1 gives "/v1/employee/E1/phone". The _POST twin adds "/put", and
     * the email, status and organization pairs below follow the same layout.
     */
    public static final String NEW_UPDATE_EMPLOYEE_PHONE_PUT = "/v1/employee/{EmployeeNo}/phone";
    public static final String NEW_UPDATE_EMPLOYEE_PHONE_POST = "/v1/employee/{EmployeeNo}/phone/put";
    public static final String NEW_UPDATE_EMPLOYEE_EMAIL_PUT = "/v1/employee/{EmployeeNo}/email";
    public static final String NEW_UPDATE_EMPLOYEE_EMAIL_POST = "/v1/employee/{EmployeeNo}/email/put";
    public static final String NEW_UPDATE_EMPLOYEE_STATUS_PUT = "/v1/employee/{EmployeeNo}/status";
    public static final String NEW_UPDATE_EMPLOYEE_STATUS_POST = "/v1/employee/{EmployeeNo}/status/put";
    public static final String NEW_UPDATE_EMPLOYEE_NO_PUT = "/v1/employee/no";
    public static final String NEW_UPDATE_EMPLOYEE_NO_POST = "/v1/employee/no/put";
    public static final String NEW_UPDATE_COMPANY_AND_DEPARTMENT_OF_EMPLOYEE_PUT = "/v1/employee/{EmployeeNo}/organization";
    public static final String NEW_UPDATE_COMPANY_AND_DEPARTMENT_OF_EMPLOYEE_POST = "/v1/employee/{EmployeeNo}/organization/put";
    public static final String NEW_SET_COMPANY_AVAILABILITY_PUT = "/v1/company/{code}/availability";
    public static final String NEW_SET_COMPANY_AVAILABILITY_POST = "/v1/company/{code}/availability/put";
    public static final String NEW_SET_PARENT_COMPANY_PUT = "/v1/company/{code}/superior";
    public static final String NEW_SET_PARENT_COMPANY_POST = "/v1/company/{code}/superior/put";
    /**
     * The department parent path uses "Superior" with a capital S, while the company pair above
     * uses "superior". The text of each string is what gets sent, so the case of each is kept as
     * written.
     */
    public static final String NEW_SET_PARENT_DEPARTMENT_PUT = "/v1/department/{code}/Superior";
    public static final String NEW_SET_PARENT_DEPARTMENT_POST = "/v1/department/{code}/Superior/put";
    public static final String NEW_SET_DEPARTMENT_AVAILABILITY_PUT = "/v1/department/{code}/availability";
    public static final String NEW_SET_DEPARTMENT_AVAILABILITY_POST = "/v1/department/{code}/availability/put";
    public static final String NEW_UPDATE_DEPARTMENT_PUT = "/v1/department";
    public static final String NEW_UPDATE_DEPARTMENT_POST = "/v1/department/put";
    public static final String NEW_DELETE_DEPARTMENT_DELETE = "/v1/department";
    public static final String NEW_DELETE_DEPARTMENT_POST = "/v1/department/delete";
    public static final String NEW_SET_COMPANY_OF_DEPARTMENT_PUT = "/v1/department/{code}/company";
    public static final String NEW_SET_COMPANY_OF_DEPARTMENT_POST = "/v1/department/{code}/company/put";
    public static final String NEW_ADD_COMPANY_POST = "/v1/Company";
    public static final String NEW_ADD_DEPARTMENT_POST = "/v1/department";
    public static final String NEW_UPDATE_COMPANY_POST = "/v1/Company/put";
    public static final String NEW_UPDATE_COMPANY_PUT = "/v1/Company";
    public static final String NEW_UPDATE_COMPANY_CODE_PUT = "/v1/Company/code";
    public static final String NEW_UPDATE_COMPANY_CODE_POST = "/v1/Company/code/put";
    public static final String NEW_CHECK_HC_LOSS_OUT_STORAGE = "/v1/Consumable/LossOutStorage";
    /**
     * Same string as NEW_CHECK_HC_LOSS_OUT_STORAGE on the line above.
     */
    public static final String NEW_ADD_HC_LOSS_OUT_STORAGE = "/v1/Consumable/LossOutStorage";
    public static final String NEW_UPDATE_DEPARTMENT_CODE_PUT = "/v1/department/code";
    public static final String NEW_UPDATE_DEPARTMENT_CODE_POST = "/v1/department/code/put";
    public static final String NEW_DELETE_COMPANY_DELETE = "/v1/Company";
    public static final String NEW_DELETE_COMPANY_POST = "/v1/Company/delete";
    public static final String DELETE_COMPANY = API_VERSION + "/Company/Delete";
    public static final String NEW_EDIT_HC_GOOD_POST = "/v1/consumable/{code}/put";
    public static final String EDIT_COMPANY = API_VERSION + "/Company/Update";
    public static final String DISABLE_COMPANY = API_VERSION + "/Company/Disable";
    public static final String NEW_DISABLE_HC_CATEGORY_POST = "/v1/consumable/category/Availability/put";
    public static final String ADD_COMPANY = API_VERSION + "/Company/Create";
    public static final String ADD_ASSET_MAINTENANCE = API_VERSION + "/AssetMaintenanceChange/Create";
    public static final String NEW_ADD_ASSET_MAINTENANCE_POST = "/v1/Issue/Asset/MaintenanceChange/put";
    public static final String NEW_ADD_ASSET_MAINTENANCE_PUT = "/v1/Issue/Asset/MaintenanceChange";
    public static final String CHECK_ASSET_MAINTENANCE_CHANGE_LIST = API_VERSION + "/AssetMaintenanceChange/List";
    public static final String RECEIPT_MAINTENANCE = "/v1/Receipt/Maintenance";
    public static final String EDIT_ASSET_MAINTENANCE = API_VERSION + "/AssetMaintenanceChange/Update";
    /**
     * Identical to NEW_ADD_ASSET_MAINTENANCE_PUT, and the next constant is identical to
     * NEW_ADD_ASSET_MAINTENANCE_POST. Add and edit therefore send to the same paths, and only the
     * request content can tell them apart.
     */
    public static final String NEW_EDIT_ASSET_MAINTENANCE_PUT = "/v1/Issue/Asset/MaintenanceChange";
    public static final String NEW_EDIT_ASSET_MAINTENANCE_POST = "/v1/Issue/Asset/MaintenanceChange/put";
    public static final String CHECK_ASSET_MAINTENANCE_CHANGE_DETAIL = API_VERSION + "/AssetMaintenanceChange/GetAssetMaintenanceChange";

    public static final String ADD_BORROW_ASSET = API_VERSION + "/AssetBorrow/Create";
    public static final String NEW_ADD_HC_GOOD = "/v1/consumable";
    public static final String EDIT_BORROW_ASSET = API_VERSION + "/AssetBorrow/Update";
    public static final String CHECK_BORROW_REVERT_DETAIL = API_VERSION + "/AssetBorrow/GetAssetBorrowRevert";
    public static final String EDIT_HC_GOOD = "/v1/HcCategory/UpdateProduct";
    public static final String DELETE_HC_GOOD = "/v1/HcCategory/DeleteProduct";
    public static final String RECEIPT_BORROW = "/v1/Receipt/Borrow";
    public static final String RECEIPT_CONSUMABLE = "/v1/Receipt/Consumable";
    public static final String RECEIPT_REQUISITION = "/v1/Receipt/Requisition";
    public static final String CHECK_APPLY_BORROW_ORDER_DETAIL = API_VERSION + "/Application/Borrow";
    public static final String CHECK_APPLY_HC_ORDER_DETAIL = "/v1/Application/Consumable";
    public static final String CHECK_APPLY_RETURN_ORDER_DETAIL = "/v1/Application/Revert";
    public static final String CHECK_SYSTEM_NOTIFICATION_LIST = API_VERSION + "/Message/List";
    public static final String NEW_CHECK_SYSTEM_NOTIFICATION_LIST_GET = "/v1/User/Current/Message";
    /**
     * Filling {Id} with 5 gives "/v1/User/Current/Message/5/Read/put". The next constant is the
     * same path without "/put".
     */
    public static final String NEW_CHECK_MESSAGE_DETAIL_POST = "/v1/User/Current/Message/{Id}/Read/put";
    public static final String NEW_CHECK_MESSAGE_DETAIL_PUT = "/v1/User/Current/Message/{Id}/Read";
    public static final String ADD_ASSET_REVERT = API_VERSION + "/AssetRevert/Create";
    public static final String EDIT_ASSET_REVERT = API_VERSION + "/AssetRevert/Update";
    public static final String ADD_REVERT_ASSET = "/v1/AssetRestore/Create";
    public static final String CHECK_ASSET_PROCRESS_RECORD = API_VERSION + "/Asset/ChangeLog";
    /**
     * Ends with "ProcessInstanceID=", so the id is concatenated straight on. For example,
     * appending 123 gives "/v1/AppWorkflowInfo?ProcessInstanceID=123". An empty id leaves the key
     * with an empty value.
     */
    public static final String CHECK_WORK_FLOW_GET = API_VERSION + "/AppWorkflowInfo?ProcessInstanceID=";
    public static final String CHECK_APPLY_ORDER_WORK_FLOW_GET = API_VERSION + "/GetTimeLine";
    public static final String UPDATE_GETUI_CLIENT_ID_PUT = API_VERSION + "/User/Current/Message/Setting";
    public static final String NEW_BING_WECHAT_OF_EMPLOYEE_PUT= "/v1/employee/{EmployeeNo}/bindtowechat";
    public static final String UPDATE_GETUI_CLIENT_ID_POST = API_VERSION + "/User/Current/Message/Setting/put";
    public static final String NEW_BING_WECHAT_OF_EMPLOYEE_POST = "/v1/employee/{EmployeeNo}/bindtowechat/put";
    public static final String CHECK_APPLY_USE_ORDER_DETAIL = API_VERSION + "/Application/Requisition";
    public static final String CHECK_CURRENT_USER_READY_TASK_LIST = "/v1/private/YideaWorkflow/GetReadyTaskList";

    /**
     * "/v1/Asset/Specification" is also the value of NEW_CHECK_ASSET_SPECIFICATION,
     * NEW_DELETE_STANDARD_SPEC_DELETE and NEW_STANDARD_SPEC_PUT, so four names point at one path.
     */
    public static final String NEW_STANDARD_SPEC = "/v1/Asset/Specification";
    public static final String NEW_STANDARD_SPEC_POST = "/v1/Asset/Specification/put";
    public static final String NEW_STANDARD_SPEC_PUT = "/v1/Asset/Specification";

    public static final String NEW_RESTORE_CLEAR_SCRAP = "/v1/Asset/Clear/Restore";
    public static final String DELETE_CLEAR_ORDER_DELETE = "/v1/Asset/Clear";
    /**
     * Ends in "/Delete" with a capital D, where the other delete-by-POST paths use "/delete".
     * Editing it to match them would change the path that is sent.
     */
    public static final String DELETE_CLEAR_ORDER_POST = "/v1/Asset/Clear/Delete";
    public static final String ADD_ASSET_USE = API_VERSION + "/AssetUse/Create";
    public static final String EDIT_ASSET_USE = API_VERSION + "/AssetUse/Update";
    public static final String CHECK_USE_REVERT_DETAIL = API_VERSION + "/AssetUse/GetAssetUseRevert";
    public static final String CHECK_USE_REVERT_LIST = API_VERSION + "/AssetUseRevert/List";
    public static final String BANG_EMPLOYEE_POST = "/v1/private/User/Employee/Bind/put";
    public static final String BANG_ENPLOYEE_PUT = "/v1/private/User/Employee/Bind";
    public static final String CHECK_APPROVE_TASKS = API_VERSION + "/ApproveTask";
    public static final String APPROVE_TASK_PUT = API_VERSION + "/ApproveTask/put";
    /**
     * Differs from APPROVE_TASK_PUT by the extra "/private" segment and one letter in the name. It
     * is also written literally rather than built on API_VERSION.
     */
    public static final String APPROVE_TASKS_PUT = "/v1/private/ApproveTask/put";
    public static final String SEARCH_APPROVE_TASKS = "/v1/private/fuzzy/ApproveTask";
    public static final String CHECK_IS_SIGANTURE = API_VERSION + "/Signature/SignatureSetting";
    public static final String NEW_CHECK_ASSET_IS_SIGANTURE = "/v1/Settings/Integration";
    public static final String CHECK_SIGNATURE_DETAIL = API_VERSION + "/Signature/GetSignature";
    public static final String CHECK_SIGNATURE_LIST = API_VERSION + "/Signature/List";
    public static final String NEW_CHECK_SIGNATURE_LIST = "/v1/User/Current/SignTask";
    /**
     * Same as NEW_CHECK_SIGNATURE_LIST except that the "/User" segment is missing.
     */
    public static final String NEW_CHECK_SIGNATURE_LIST2 = "/v1/Current/SignTask";
    public static final String CONFIRM_SIGNATURE = API_VERSION + "/Signature/Confirm";
    public static final String NEW_CONFIRM_SIGNATURE_POST = "/v1/Signature/Confirm";
    public static final String SAVE_SIGNATURE_PIC = API_VERSION + "/Signature/SavePic";
    public static final String REFUSE_SIGNATURE = API_VERSION + "/Signature/Refuse";
    public static final String NEW_REFUSE_SIGNATURE = "/v1/Signature/Refuse";

    public static final String ADD_HC_IN_STORAGE = API_VERSION + "/HcInStorage/Create";
    public static final String NEW_ADD_HC_IN_STORAGE = "/v1/Consumable/InStorage";
    /**
     * Filling {SerialNo} with R1 gives "/v1/Consumable/InStorage/R1/put". The delete form below it
     * replaces "/put" with "/delete".
     */
    public static final String NEW_EDIT_HC_IN_STORAGE = "/v1/Consumable/InStorage/{SerialNo}/put";
    public static final String EDIT_HC_IN_STORAGE = API_VERSION + "/HcInStorage/Update";
    public static final String CHECK_HC_IN_STORAGE_LIST = API_VERSION + "/HcInStorage/List";
    public static final String NEW_ADD_HC_RETURN_STORAGE = "/v1/Consumable/AntiOutStorage";
    public static final String NEW_EDIT_HC_RETURN_STORAGE = "/v1/Consumable/AntiOutStorage/{SerialNo}/put";
    public static final String NEW_DELETE_HC_RETURN_STORAGE = "/v1/Consumable/AntiOutStorage/{SerialNo}/delete";
    public static final String NEW_ADD_HC_REVERSAL_IN_STORAGE = "/v1/Consumable/AntiInStorage";
    public static final String NEW_EDIT_HC_REVERSAL_IN_STORAGE = "/v1/Consumable/AntiInStorage/{SerialNo}/put";
    public static final String NEW_DELETE_HC_REVERSAL_IN_STORAGE_DELETE = "/v1/Consumable/AntiInStorage/{SerialNo}/delete";
    public static final String NEW_DELETE_HC_OUT_STORAGE = "/v1/Consumable/OutStorage/{SerialNo}/delete";
    public static final String NEW_CHECK_HC_IN_STORAGE_LIST = "/v1/Consumable/InStorage";
    public static final String NEW_DELETE_HC_IN_STORAGE_DELETE = "/v1/Consumable/InStorage/{SerialNo}/delete";
    public static final String NEW_DELETE_HC_LOSS_OUT_STORAGE = "/v1/Consumable/LossOutStorage/{SerialNo}/delete";
    public static final String NEW_EDIT_HC_LOSS_OUT_STORAGE = "/v1/Consumable/LossOutStorage/{SerialNo}/put";
    public static final String CHECK_HC_LOSS_OUT_STORAGE_LIST = API_VERSION + "/HcLossOutStorage/List";
    public static final String ADD_HC_LOSS_OUT_STORAGE = API_VERSION + "/HcLossOutStorage/Create";
    public static final String DELETE_HC_LOSS_OUT_STORAGE = API_VERSION + "/HcLossOutStorage/Delete";
    public static final String ADD_HC_SURPLUS_IN_STORAGE = API_VERSION + "/HcSurplusInStorage/Create";
    public static final String EDIT_HC_LOSS_OUT_STORAGE = API_VERSION + "/HcLossOutStorage/Update";
    public static final String CHECK_HC_SURPLUS_IN_STORAGE_LIST = API_VERSION + "/HcSurplusInStorage/List";
    public static final String NEW_ADD_HC_SURPLUS_IN_STORAGE = "/v1/Consumable/SurplusInStorage";
    public static final String EDIT_HC_SURPLUS_IN_STORAGE = API_VERSION + "/HcSurplusInStorage/Update";
    public static final String NEW_EDIT_HC_SURPLUS_IN_STORAGE = "/v1/Consumable/SurplusInStorage/{SerialNo}/put";
    public static final String NEW_CHECK_HC_SURPLUS_IN_STORAGE = "/v1/Consumable/SurplusInStorage";
    public static final String NEW_DELETE_HC_SURPLUS_IN_STORAGE_DELETE = "/v1/Consumable/SurplusInStorage/{SerialNo}/delete";
    public static final String DELETE_HC_SURPLUS_IN_STORAGE = API_VERSION + "/HcSurplusInStorage/Delete";
    /**
     * The only path here under "/enterpriseParameter". Its segment names start lower-case, unlike
     * most of the API_VERSION paths around it.
     */
    public static final String CHECK_HC_STORAGE_TYPE = API_VERSION + "/enterpriseParameter/storageType";
    public static final String CHECK_HC_OUT_STORAGE_LIST = API_VERSION + "/HcOutStorage/List";
    public static final String ADD_HC_OUT_STORAGE = API_VERSION + "/HcOutStorage/Create";
    public static final String ADD_HC_RETURN_STORAGE = API_VERSION + "/HcOutStorage/CreateTK";
    public static final String ADD_HC_REVERSAL_IN_STORAGE = API_VERSION + "/HcInStorage/CreateCx";

    public static final String DELETE_HC_IN_STORAGE = API_VERSION + "/HcInStorage/Delete";
    public static final String DELETE_HC_OUT_STORAGE = API_VERSION + "/HcOutStorage/Delete";
    public static final String EDIT_HC_OUT_STORAGE = API_VERSION + "/HcOutStorage/Update";

    public static final String CANCEL_ASSET_TRANSFER = API_VERSION + "/AssetTransfer/Cancel";
    public static final String NEW_CANCEL_ASSET_TRANSFER_POST = "/v1/Asset/CancelTransfer/put";
    public static final String NEW_CANCEL_ASSET_TRANSFER_PUT = "/v1/Asset/CancelTransfer";

    public static final String NEW_EDIT_CLEAR_SCRAP_POST = "/v1/Issue/Asset/Clear/put";
    public static final String NEW_EDIT_CLEAR_SCRAP_PUT = "/v1/Issue/Asset/Clear";
    public static final String CONFIRM_ASSET_TRANSFER = API_VERSION + "/AssetTransfer/Update";
    public static final String CONFIRM_TRANSFER_IN = API_VERSION + "/AssetTransfer/Confirm";
    public static final String NEW_CONFIRM_TRANSFER_IN_POST = "/v1/Asset/ConfirmTransfer/put";
    public static final String NEW_CONFIRM_TRANSFER_IN_PUT = "/v1/Asset/ConfirmTransfer";

    public static final String NEW_ADD_HC_TRANSFER = "/v1/Consumable/transfer";
    public static final String ADD_HC_TRANSFER = API_VERSION + "/HcTransfer/Create";
    public static final String NEW_UPDATE_INVENTORY_ASSET_MESSAGE_PUT = "/v1/Asset/Inventory/{SerialNo}/Items";
    public static final String NEW_EDIT_HC_TRANSFER = "/v1/Consumable/transfer/{SerialNo}/put";
    public static final String EDIT_HC_TRANSFER = API_VERSION + "/HcTransfer/Update";
    public static final String NEW_DELETE_HC_TRANSFER_DELETE = "/v1/Consumable/transfer/{SerialNo}/delete";
    public static final String NEW_IN_ORDER_CHECK_BATCH_NO = "/v1/Consumable/Stock/BatchNo";
    public static final String DELETE_HC_TRANSFER = API_VERSION + "/HcTransfer/Delete";
    public static final String CHECK_HC_TRANSFER_LIST = API_VERSION + "/HcTransfer/List";
    /**
     * Capitalised "Transfer", while NEW_ADD_HC_TRANSFER, NEW_EDIT_HC_TRANSFER and the delete and
     * confirm paths use "transfer". The strings are not equal.
     */
    public static final String NEW_CHECK_HC_TRANSFER = "/v1/Consumable/Transfer";
    /**
     * Here the action segment "confirm" comes before {SerialNo}, the reverse of the edit and
     * delete paths above, which put the serial first. For example, T1 gives
     * "/v1/Consumable/transfer/confirm/T1/put".
     */
    public static final String NEW_CONFIRM_HC_TRANSFER = "/v1/Consumable/transfer/confirm/{SerialNo}/put";
    public static final String CONFIRM_HC_TRANSFER = API_VERSION + "/HcTransfer/Confirm";
    public static final String CHECK_THIS_MONTH_EXPIRED_ASSET_LIST = API_VERSION + "/Dashboard/ThisMonthExpiredAsset";

    public static final String CHECK_CAN_OUT_HC_GOOD_LIST = API_VERSION + "/HcCategory/GetCanOutProductList";
    public static final String CHECK_CAN_OUT_HC_GOOD_LIST_OTHER = API_VERSION + "/HcCategory/CanOutProductList";

    public static final String CHECK_ASSET_FINANCE_LIST = API_VERSION + "/AssetFinance/List";
    public static final String NEW_CHECK_ASSET_FINANCE_LIST = "/v1/Receipt/Finance";
    public static final String ADD_ASSET_FINANCE = API_VERSION + "/AssetFinance/Create";
    public static final String NEW_ADD_ASSET_FINANCE_POST = "/v1/Issue/Asset/FinanceChange/put";
    public static final String NEW_ADD_ASSET_FINANCE_PUT = "/v1/Issue/Asset/FinanceChange";
    public static final String CHECK_ASSET_FINANCE_DETAIL = API_VERSION + "/AssetFinance/GetAssetFinance";
    public static final String EDIT_ASSET_FINANCE = API_VERSION + "/AssetFinance/Update";
    /**
     * Same two strings as NEW_ADD_ASSET_FINANCE_POST and NEW_ADD_ASSET_FINANCE_PUT above, so add
     * and edit share their paths.
     */
    public static final String NEW_EDIT_ASSET_FINANCE_POST = "/v1/Issue/Asset/FinanceChange/put";
    public static final String NEW_EDIT_ASSET_FINANCE_PUT = "/v1/Issue/Asset/FinanceChange";
    public static final String NEW_CHECK_ASSET_FINANCE = "/v1/Asset/Financial";

    public static final String ADD_ASSET_TRANSFER = API_VERSION + "/AssetTransfer/Create";
    public static final String NEW_ADD_ASSET_TRANSFER_PUT = "/v1/Asset/Transfer";
    public static final String NEW_ADD_ASSET_TRANSFER_POST = "/v1/Asset/Transfer/put";
    public static final String CHECK_ASSET_TRANSFER_DETAIL = API_VERSION + "/AssetTransfer/GetAssetTransfer";
    public static final String CHECK_ASSET_TRANSFER_LIST = API_VERSION + "/AssetTransfer/List";
    public static final String RECEIPT_TRANSFER = "/v1/Receipt/Transfer";
    public static final String CHECK_UN_CONFIRM_ASSET_TRANSFER_LIST = API_VERSION + "/Dashboard/PendingTransferList";

    public static final String ADD_CLEAR_SCRAP = API_VERSION + "/AssetClear/Create";
    /**
     * This pair repeats NEW_EDIT_CLEAR_SCRAP_PUT and NEW_EDIT_CLEAR_SCRAP_POST exactly, value for
     * value.
     */
    public static final String NEW_ADD_CLEAR_SCRAP_PUT = "/v1/Issue/Asset/Clear";
    public static final String NEW_ADD_CLEAR_SCRAP_POST = "/v1/Issue/Asset/Clear/put";
    public static final String CHECK_CLEAR_SCRAP_LIST = API_VERSION + "/AssetClear/List";
    public static final String CHECK_CLEAR_SCRAP_DETAIL = API_VERSION + "/AssetClear/GetAssetClear";
    public static final String EDIT_CLEAR_SCRAP = API_VERSION + "/AssetClear/Update";
    public static final String RESTORE_CLEAR_SCRAP = API_VERSION + "/AssetClear/Restore";
    public static final String RECEIPT_CLEAR = "/v1/Receipt/Clear";
    /**
     * Filling {SerialNo} with PD1 gives "/v1/Asset/Inventory/PD1/Profit", a sibling of the Items,
     * Filters and Synchronize paths under the same serial.
     */
    public static final String NEW_DELETE_SURPLUS_ASSET_DELETE = "/v1/Asset/Inventory/{SerialNo}/Profit";

    public static final String CHECK_ASSET_REPAIR_LIST = API_VERSION + "/AssetRepair/List";
    public static final String RECEIPT_REPAIR = "/v1/Receipt/Repair";
    public static final String ADD_ASSET_REPAIR = API_VERSION + "/AssetRepair/Create";
    public static final String NEW_ADD_ASSET_REPAIR_POST = "/v1/Issue/Asset/Repair/put";
    public static final String NEW_ADD_ASSET_REPAIR_PUT = "/v1/Issue/Asset/Repair";
    public static final String CHECK_ASSET_REPAIR_DETAIL = API_VERSION + "/AssetRepair/GetAssetRepair";
    public static final String EDIT_ASSET_REPAIR = API_VERSION + "/AssetRepair/Update";
    /**
     * Repeats the values of NEW_ADD_ASSET_REPAIR_POST and NEW_ADD_ASSET_REPAIR_PUT.
     */
    public static final String NEW_EDIT_ASSET_REPAIR_POST = "/v1/Issue/Asset/Repair/put";
    public static final String NEW_EDIT_ASSET_REPAIR_PUT = "/v1/Issue/Asset/Repair";
    public static final String NEW_CHECK_ASSET_HANDLELOG = "/v1/Asset/HandleLog";

    public static final String CHECK_ASSET_BORROW_REVERT_LIST = API_VERSION + "/AssetBorrowRevert/List";
    public static final String RECEIPT_REVERT = "/v1/Receipt/Revert";
    public static final String NEW_REVERT_ASSET_PUT = "/v1/Issue/BorrowRevert";
    public static final String NEW_REVERT_ASSET_POST = "/v1/Issue/BorrowRevert/put";

    public static final String ADD_ENTITY_CHANGE = API_VERSION + "/AssetOtherChange/Create";
    public static final String NEW_ADD_ENTITY_CHANGE_PUT = "/v1/Issue/Asset/OtherChange";
    public static final String NEW_ADD_ENTITY_CHANGE_POST = "/v1/Issue/Asset/OtherChange/put";
    /**
     * The edit pair here has the same values as the add pair on the two lines above.
     */
    public static final String NEW_EDIT_ENTITY_CHANGE_PUT = "/v1/Issue/Asset/OtherChange";
    public static final String NEW_EDIT_ENTITY_CHANGE_POST = "/v1/Issue/Asset/OtherChange/put";
    public static final String Check_ENTITY_CHANGE_LIST = API_VERSION + "/AssetOtherChange/List";
    public static final String RECEIPT_OTHER_CHANGE = "/v1/Receipt/OtherChange";
    public static final String CHECK_ENTITY_CHANGE_DETAIL = API_VERSION + "/AssetOtherChange/GetAssetOtherChange";
    public static final String EDIT_ENTITY_CHANGE = API_VERSION + "/AssetOtherChange/Update";

    public static final String ISSUE_USE_PUT = "/v1/Issue/Requisition";
    public static final String ISSUE_USE_POST = "/v1/Issue/Requisition/put";
    public static final String ISSUE_BORROW_PUT = "/v1/Issue/Borrow";
    public static final String ISSUE_BORROW_POST = "/v1/Issue/Borrow/put";
    public static final String ISSUE_CONSUMABLE_PUT = "/v1/Issue/Consumable";
    public static final String ISSUE_CONSUMABLE_POST = "/v1/Issue/Consumable/put";
    public static final String ISSUE_REVERT_PUT = "/v1/Issue/Asset/Revert";
    public static final String ISSUE_REVERT_POST = "/v1/Issue/Asset/Revert/put";
    // 修改标签
    public static final String ADD_TAG_PUT = "/v1/{ObjectType}/{ObjectNo}/Tags";
    /**
     * Same value as ADD_TAG_PUT. Both placeholders sit straight after "/v1", so they must both be
     * filled: with X and 42, the path becomes "/v1/X/42/Tags". Left unfilled, the braces end up in
     * the path's first segments.
     */
    public static final String CHECK_ALL_TAGS = "/v1/{ObjectType}/{ObjectNo}/Tags";
    public static final String RESET_TAG_PUT = "/v1/{ObjectType}/{ObjectNo}/Tags/Reset/put";
    public static final String CLEAR_TAGS_DELETE = "/v1/{ObjectType}/{ObjectNo}/Tags/delete";
    public static final String UPDATE_APP_VERSION = "/v1/private/App/Version";
    /**
     * {Name} is put into a path segment. A name containing "/" would add an extra segment, and
     * characters such as spaces need percent-encoding; this class does neither.
     */
    public static final String UPDATE_TAG_COLOR = "/v1/Tag/{Name}/put";

    public static final String COPY_ASSET = API_VERSION + "/Asset/Copy";
    /**
     * Holds the same "/v1/Asset/Copy" that COPY_ASSET gets from API_VERSION + "/Asset/Copy".
     */
    public static final String NEW_COPY_ASSET = "/v1/Asset/Copy";
    // 新的搜索接口
    public static final String NEW_CHECK_FULL_TEXT_DATA = "/v1/Search";
    public static final String CHECK_FULL_TEXT_DATA = API_VERSION + "/FullTextData/Search";
    /**
     * Shares the "/api/credential" root with the login path above and CHECK_ROLE below. None of
     * them depends on API_VERSION.
     */
    public static final String CONVERT_TOKEN = "/api/credential/token";
    public static final String CHECK_OSS_MESSAGE = "/v1/private/mediaresource/assumerole";
    public static final String UPLOAD_OSS_SUCCESS_TO = "/v1/private/mediaresource/complete";
    public static final String AI_CHECK_IMAGE = "/v1/private/image/understanding";

    public static final String CHECK_HC_CATEGORY_LIST = API_VERSION + "/HcCategory/GetAllHcCategory";
    public static final String ADD_HC_CATEGORY = API_VERSION + "/HcCategory/Create";
    public static final String NEW_ADD_HC_CATEGORY = "/v1/consumable/category";
    /**
     * The {code} placeholder comes before "/delete". Filled with A1, it gives
     * "/v1/consumable/category/A1/delete".
     */
    public static final String DELETE_HC_CATEGORY_POST = "/v1/consumable/category/{code}/delete";
    public static final String EDIT_HC_CATEGORY = API_VERSION + "/HcCategory/Update";
    public static final String DELETE_HC_CATEGORY = API_VERSION + "/HcCategory/Delete";
    public static final String CHECK_HC_PARENT_CATEGORY = API_VERSION + "/HcCategory/GetParentCategoryInfoById";
    public static final String CHECK_HC_CATEGORY_GOOD_LIST = API_VERSION + "/HcCategory/GetCategoryProductsList";
    public static final String CHECK_HC_GOOD_ITEM_LIST = API_VERSION + "/HcInStorage/GetHcInStorageSelectProduct";

    public static final String ADD_HC_GOOD = API_VERSION + "/HcCategory/AddProduct";
    public static final String NEW_DELETE_HC_GOOD_DELETE = "/v1/consumable/{code}/delete";
    public static final String CHECK_HC_GOOD_DETAIL = API_VERSION + "/HcCategory/GetSelectProduct";
    // 根据商品编号获取商品信息
    public static final String SCAN_GOOD_BY_CODE = API_VERSION + "/HcCheck/GetScanByCode";

    public static final String CHECK_HC_CHECK_LIST = API_VERSION + "/HcCheck/List";
    public static final String NEW_CHECK_HC_CHECK_LIST = "/v1/Consumable/Inventory";
    /**
     * Equal to NEW_CHECK_HC_CHECK_LIST ("/v1/Consumable/Inventory"), so listing and creating use
     * one path.
     */
    public static final String NEW_ADD_HC_CHECK_ORDER = "/v1/Consumable/Inventory";
    public static final String CHECK_HC_CHECK_DETAIL = API_VERSION + "/HcCheck/DetailList";
    public static final String NEW_CHECK_HC_CHECK_DETAIL = "/v1/Consumable/Inventory/Consumables";
    public static final String ADD_HC_CHECK_ORDER = API_VERSION + "/HcCheck/HcCheckAdd";
    public static final String CHECK_HAVE_ASSET_BY_ASSET_TYPE = API_VERSION + "/AssetType/AssetCount";
    public static final String AUTH_HC_CHECK_ORDER_USERS = API_VERSION + "/HcCheck/SaveAuthorizeUsers";
    public static final String CHECK_AUTH_HC_CHECK_ORDER_USERS = API_VERSION + "/HcCheck/GetHcCheckUsers";
    public static final String CHECK_HC_IN_STORAGE_DETAIL = API_VERSION + "/HcInStorage/GetHcInStorage";

    public static final String CHECK_GOOD_STOCK_LIST = API_VERSION + "/HcReport/GetProductStock";
    public static final String CHECK_HC_GOOD_LIST = API_VERSION + "/HcCategory/GetProductLists";
    /**
     * Written with a literal "/v1", while the next constant on the same HcCategory base is built
     * from API_VERSION. Only the latter would follow a change to that field.
     */
    public static final String Check_HC_GOOD_LIST_BY_CATEGORY_ID = "/v1/HcCategory/GetProductsByCategoryID";
    public static final String CHECK_HC_CAN_USE_GOOD_LIST_BY_CATEGORY_ID = API_VERSION + "/HcCategory/GetCanUseProductsByCategoryID";

    public static final String CHECK_ROLE = "/api/credential/proxy";
    /**
     * Uses "Credential" with a capital C, while CHECK_ROLE and the login and token paths use
     * "credential". The two spellings are different strings.
     */
    public static final String NEW_SEND_SMS = "/api/Credential/PinCode";

    public static final String CHECK_EXPIRED_ASSET_LIST = API_VERSION + "/Dashboard/ExpiredAssetList";
    // 维保过期设备
    public static final String CHECK_MAINTENANCE_EXPIRED_ASSET_LIST = API_VERSION + "/Dashboard/MaintenanceExpiredList";
    // 上报的维修申请列表
    public static final String CHECK_ASSET_REPORT_REPAIR_COUNT = API_VERSION + "/Dashboard/ReportRepairList";
    public static final String CHECK_HC_CATEGORY_COUNT = API_VERSION + "/Dashboard/HcCountCategory";
    public static final String CHECK_HC_SAFE_ALERT_LIST = API_VERSION + "/Dashboard/HcSafeAlertList";
    /**
     * Same string as CHECK_HC_SAFE_ALERT_LIST on the line above, but not built from API_VERSION.
     */
    public static final String NEW_CHECK_HC_SAFE_ALERT_LIST = "/v1/Dashboard/HcSafeAlertList";
    public static final String CHECK_HC_MONTH_USED_COUNT = API_VERSION + "/Dashboard/HcUseStatus";

    public static final String CHECK_USER_PAYMENT = API_VERSION + "/Enterprise/CurrentPayment";

    /**
     * Shares the "/connect" root with TOKEN at the top of the class. These two are the only paths
     * under that root.
     */
    public static final String CHECK_USER_INFO = "/connect/userinfo";

}

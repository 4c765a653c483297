/*
 * Keeps local database tables of organization and consumable reference data in step with the
 * server, and can also clear or edit them. Each check method builds a URL from stored server
 * settings and sends an asynchronous GET. On a successful response it hands the result list to a
 * matching AsyncTask, which empties that table and bulk-inserts the list on a worker thread. That
 * task's onPostExecute then calls the caller's OnAsyncTaskCallBack, if one was given. Network
 * errors and unsuccessful responses end the flow without any write or callback. The update and
 * delete helpers work directly on the calling thread.
 */
package com.syneren.physicalinventory.model.system;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.HcCategoryDao;
import com.syneren.physicalinventory.db.ManagerDao;
import com.syneren.physicalinventory.db.NewAddressTypeDao;
import com.syneren.physicalinventory.db.NewAssetTypeDao;
import com.syneren.physicalinventory.db.NewCompanyDao;
import com.syneren.physicalinventory.db.NewDepartmentDao;
import com.syneren.physicalinventory.db.OwnCompanyDao;
import com.syneren.physicalinventory.db.RepertoryDao;
import com.syneren.physicalinventory.db.StandardSpecDao;
import com.syneren.physicalinventory.db.TagDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Manager;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OwnCompany;
import com.syneren.physicalinventory.model.StandardSpec;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.consumable.HcCategory;
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.List;

import okhttp3.Request;

/**
 * Every member is static or a static nested class, so the class keeps no state of its own. Each
 * database access goes through MyApplication.getInstance().getDaoSession().
 */
public class NewOrganUtils {

    /**
     * 清理所有与新组织结构有关的本地数据
     */
    public static void clearLocalDatas(final OnAsyncTaskCallBack onAsyncTaskCallBack) {
        // The deletes run in doInBackground on a worker thread, so calling this from the main
        // thread doesn't block it. The nine tables are cleared one after another with separate
        // deleteAll calls. The RepertoryDao table is not among them, so warehouse rows written by
        // checkHcRepertorys survive this call.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                MyApplication.getInstance().getDaoSession().getOwnCompanyDao().deleteAll();
                MyApplication.getInstance().getDaoSession().getNewCompanyDao().deleteAll();
                MyApplication.getInstance().getDaoSession().getNewDepartmentDao().deleteAll();
                MyApplication.getInstance().getDaoSession().getStandardSpecDao().deleteAll();
                MyApplication.getInstance().getDaoSession().getNewAssetTypeDao().deleteAll();
                MyApplication.getInstance().getDaoSession().getNewAddressTypeDao().deleteAll();
                MyApplication.getInstance().getDaoSession().getManagerDao().deleteAll();
                MyApplication.getInstance().getDaoSession().getHcCategoryDao().deleteAll();
                MyApplication.getInstance().getDaoSession().getTagDao().deleteAll();

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // onPostExecute runs on the main thread only after all nine deletes have returned.
                // If a deleteAll throws on the worker thread, this method is not reached and the
                // callback is never called.
                if (onAsyncTaskCallBack != null)
                    onAsyncTaskCallBack.onAsyncSuccess();
            }
        }.execute();
    }

    /**
     * Requests the OwnCompany list with take=10000 as a query parameter. The result goes to
     * OwnCompanyTask, which replaces the local table and marks which companies have subordinates.
     */
    public static void checkOwnCompanys(Context mContext, final OnAsyncTaskCallBack onAsyncTaskCallBack) {
        boolean isQuickExperience = SharedPreferencesUtil.getIsQuickExperience(mContext);
        String openUrl = isQuickExperience ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = openUrl + "/v1/OwnCompany" + "?take=10000";
        L.e(url);
        // The type argument of the callback sets the element type that getResults yields in
        // onResponse, here OwnCompany.
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<OwnCompany>>() {
            @Override
            public void onBefore(Request request) {
                // Only delegates to the base class, adding no work before the request.
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                // Nothing is written on this path and onAsyncSuccess is not called.
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<OwnCompany> baseResponse) {
                L.e(baseResponse.toString());
                // Only a successful response reaches the database. When success is false, the
                // table keeps its old contents and the callback is not called.
                if (success) {
                    List<OwnCompany> resultList = baseResponse.getResults();
                    // A new task is created for each response because an AsyncTask instance can be
                    // executed only once. The callback is set before execute so that onPostExecute
                    // can see it.
                    OwnCompanyTask ownCompanyTask = new OwnCompanyTask();
                    ownCompanyTask.setOnAsyncTaskCallBack(onAsyncTaskCallBack);
                    ownCompanyTask.execute(resultList);
                }
            }
        });
    }

    /**
     * Writes the entity's current fields to its existing row on the calling thread. Unlike the
     * delete helpers, it has no try/catch, so a DAO exception reaches the caller.
     */
    public static void updateOwnCompany(OwnCompany ownCompany) {
        MyApplication.getInstance().getDaoSession().getOwnCompanyDao().update(ownCompany);
    }

    public static void deleteOwnCompany(long id) {
        // Removes the row with this primary key. Any exception is caught and its stack trace
        // printed, so the caller cannot tell whether the delete happened.
        try {
            MyApplication.getInstance().getDaoSession().getOwnCompanyDao().deleteByKey(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as checkOwnCompanys against /v1/Company with take=10000. It ends in
     * CompanyTask, which also derives hasChildren from superiorCompanyId.
     */
    public static void checkCompanys(Context mContext, final OnAsyncTaskCallBack onAsyncTaskCallBack) {
        boolean isQuickExperience = SharedPreferencesUtil.getIsQuickExperience(mContext);
        String openUrl = isQuickExperience ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = openUrl + "/v1/Company" + "?take=10000";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<NewCompany>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<NewCompany> baseResponse) {
                L.e(baseResponse.toString());
                // When success is false, the company table keeps its previous rows and the
                // callback is not called.
                if (success) {
                    List<NewCompany> resultList = baseResponse.getResults();
                    CompanyTask companyTask = new CompanyTask();
                    companyTask.setOnAsyncTaskCallBack(onAsyncTaskCallBack);
                    companyTask.execute(resultList);
                }
            }
        });
    }

    /**
     * Runs on the calling thread with no exception handling, unlike deleteCompany.
     */
    public static void updateCompany(NewCompany company) {
        MyApplication.getInstance().getDaoSession().getNewCompanyDao().update(company);
    }

    public static void deleteCompany(long id) {
        try {
            // Exceptions are printed and swallowed, so a failed delete looks the same to the
            // caller as a successful one.
            MyApplication.getInstance().getDaoSession().getNewCompanyDao().deleteByKey(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow for departments with take=10000. DepartmentTask stores the list as
     * received, with no parent or child pass.
     */
    public static void checkDepartments(Context mContext, final OnAsyncTaskCallBack onAsyncTaskCallBack) {
        boolean isQuickExperience = SharedPreferencesUtil.getIsQuickExperience(mContext);
        String openUrl = isQuickExperience ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = openUrl + "/v1/Department" + "?take=10000";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<NewDepartment>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<NewDepartment> baseResponse) {
                L.e(baseResponse.toString());
                // A failed response leaves the department table as it was, and onAsyncSuccess is
                // not called.
                if (success) {
                    List<NewDepartment> resultList = baseResponse.getResults();
                    DepartmentTask departmentTask = new DepartmentTask();
                    departmentTask.setOnAsyncTaskCallBack(onAsyncTaskCallBack);
                    departmentTask.execute(resultList);
                }

            }
        });
    }

    public static void updateDepartment(NewDepartment department) {
        // Synchronous update of an existing department row. Exceptions propagate to the caller.
        MyApplication.getInstance().getDaoSession().getNewDepartmentDao().update(department);

    }

    public static void deleteDepartment(long id) {
        try {
            // Deletes by primary key. Failures are caught and printed, not rethrown.
            MyApplication.getInstance().getDaoSession().getNewDepartmentDao().deleteByKey(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches specifications from a path with no take parameter. It is the only fetch here with an
     * else branch for success false: that branch passes the context and the server's status
     * message to T.showShort, and it does not call the callback.
     */
    public static void checkStandardSpecs(Context mContext, final OnAsyncTaskCallBack onAsyncTaskCallBack) {
        boolean isQuickExperience = SharedPreferencesUtil.getIsQuickExperience(mContext);
        String openUrl = isQuickExperience ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = openUrl + "/v1/private/Fuzzy/Asset/Specification";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<StandardSpec>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            // Errors from this request are only logged, and the callback is not invoked.
            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<StandardSpec> baseResponse) {
                L.e(baseResponse.toString());
                // The list replaces the whole specification table through StandardSpecTask. On a
                // failed response, the table is left untouched.
                if (success) {
                    List<StandardSpec> resultList = baseResponse.getResults();
                    StandardSpecTask standardSpecTask = new StandardSpecTask();
                    standardSpecTask.setOnAsyncTaskCallBack(onAsyncTaskCallBack);
                    standardSpecTask.execute(resultList);
                } else
                    T.showShort(mContext, baseResponse.getResponseStatus().getMessage());
            }
        });
    }

    public static void updateStandardSpec(StandardSpec standardSpec) {
        // Synchronous update on the calling thread. A DAO exception is not caught here.
        MyApplication.getInstance().getDaoSession().getStandardSpecDao().update(standardSpec);
    }

    public static void deleteStandardSpec(long id) {
        try {
            // Uses deleteByKeyInTx with a single key, whereas the own-company, company,
            // department, district and consumable-category helpers call deleteByKey. As with those
            // helpers, failures are caught and printed.
            MyApplication.getInstance().getDaoSession().getStandardSpecDao().deleteByKeyInTx(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the current user's asset types with orderby=code and filterByPermission=true.
     * AssetTypeTask then replaces the local asset-type table with whatever the server returns.
     */
    public static void checkAssetTypes(Context mContext, final OnAsyncTaskCallBack onAsyncTaskCallBack) {
        boolean isQuickExperience = SharedPreferencesUtil.getIsQuickExperience(mContext);
        String openUrl = isQuickExperience ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = openUrl + "/v1/User/Current/Asset/Type" + "?orderby=code&filterByPermission=true";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<NewAssetType>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<NewAssetType> baseResponse) {
                L.e(baseResponse.toString());
                // Only on success does the asset-type table get rewritten and the callback fire.
                if (success) {
                    List<NewAssetType> resultList = baseResponse.getResults();
                    AssetTypeTask assetTypeTask = new AssetTypeTask();
                    assetTypeTask.setOnAsyncTaskCallBack(onAsyncTaskCallBack);
                    assetTypeTask.execute(resultList);
                }
            }
        });
    }

    public static void updateAssetType(NewAssetType newAssetType) {
        // Writes the entity back to its existing row on the calling thread, with no try/catch.
        MyApplication.getInstance().getDaoSession().getNewAssetTypeDao().update(newAssetType);
    }

    public static void deleteAssetType(long id) {
        try {
            // Deletes by primary key inside a transaction call. Errors are printed and swallowed.
            MyApplication.getInstance().getDaoSession().getNewAssetTypeDao().deleteByKeyInTx(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload deletes by code instead of primary key. It looks up the single row whose Code
     * equals the argument with unique(), then deletes that entity. Any exception from the lookup
     * or the delete is caught and printed, so the caller receives no signal either way.
     */
    public static void deleteAssetType(String code) {
        try {
            NewAssetTypeDao newAssetTypeDao = MyApplication.getInstance().getDaoSession().getNewAssetTypeDao();
            NewAssetType newAssetType = newAssetTypeDao.queryBuilder().where(NewAssetTypeDao.Properties.Code.eq(code)).build().unique();
            newAssetTypeDao.delete(newAssetType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the current user's districts with orderby=code and filterByPermission=true.
     * AddressTypeTask then replaces the district table with them as received.
     */
    public static void checkAddressTypeTypes(Context mContext, final OnAsyncTaskCallBack onAsyncTaskCallBack) {
        boolean isQuickExperience = SharedPreferencesUtil.getIsQuickExperience(mContext);
        String openUrl = isQuickExperience ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = openUrl + "/v1/User/Current/District" + "?orderby=code&filterByPermission=true";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<NewAddressType>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<NewAddressType> baseResponse) {
                L.e(baseResponse.toString());
                if (success) {
                    List<NewAddressType> resultList = baseResponse.getResults();
                    AddressTypeTask addressTypeTask = new AddressTypeTask();
                    addressTypeTask.setOnAsyncTaskCallBack(onAsyncTaskCallBack);
                    addressTypeTask.execute(resultList);
                }
            }
        });
    }

    /**
     * Marks each district that is the parent of another district in the same list; a null list
     * does nothing. The work is quadratic: for 500 districts, findChilds runs 500 times and
     * compares 250,000 pairs in total.
     */
    private static void tidyArea(List<NewAddressType> resultList) {
        if (resultList != null) {
            for (NewAddressType newAddressType : resultList) {
                findChilds(newAddressType, resultList);
            }
        }
    }

    /**
     * Sets hasChildren to true when any candidate's parentDistrictCode equals this entry's code.
     * It never sets false, so an entry with no children keeps whatever flag it had. Example: with
     * codes A and B, where B's parent is A, A gets true and B's flag is unchanged.
     */
    private static void findChilds(NewAddressType newAddressType, List<NewAddressType> resultList) {
        for (NewAddressType candidate : resultList) {
            // TextUtils.isEmpty is true for null as well as for an empty string. Entries without a
            // parent code are therefore skipped before equals is called on them.
            if (!TextUtils.isEmpty(candidate.getParentDistrictCode()))
                if (candidate.getParentDistrictCode().equals(newAddressType.getCode()))
                    newAddressType.setHasChildren(true);
        }
    }

    public static void updateAddressType(NewAddressType newAddressType) {
        // Synchronous update of an existing district row. Exceptions propagate.
        MyApplication.getInstance().getDaoSession().getNewAddressTypeDao().update(newAddressType);
    }

    public static void deleteAddressType(long id) {
        try {
            // Deletes a district by primary key. Failures are caught and printed.
            MyApplication.getInstance().getDaoSession().getNewAddressTypeDao().deleteByKey(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches users with deleted=0 and no take parameter. ManagerTask replaces the manager table
     * with them and then calls the callback.
     */
    public static void checkManagers(Context mContext, final OnAsyncTaskCallBack onAsyncTaskCallBack) {
        boolean isQuickExperience = SharedPreferencesUtil.getIsQuickExperience(mContext);
        String openUrl = isQuickExperience ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = openUrl + "/v1/User" + "?deleted=0";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<Manager>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<Manager> baseResponse) {
                L.e(baseResponse.toString());
                // A response with success false leaves the manager table unchanged, and the
                // callback is not called.
                if (success) {
                    List<Manager> resultList = baseResponse.getResults();
                    ManagerTask managerTask = new ManagerTask();
                    managerTask.setOnAsyncTaskCallBack(onAsyncTaskCallBack);
                    managerTask.execute(resultList);
                }
            }
        });
    }
    /**
     * 以下是耗材的信息
     */

    public static void checkHcCategorys(Context mContext) {
        // This fetch takes no callback, and HcCategoryTask has no field for one. The caller
        // therefore gets no signal when the consumable-category table has been replaced.
        boolean isQuickExperience = SharedPreferencesUtil.getIsQuickExperience(mContext);
        String openUrl = isQuickExperience ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = openUrl + "/v1/private/fuzzy/consumable/category";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<HcCategory>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<HcCategory> baseResponse) {
                L.e(baseResponse.toString());
                // On success, the consumable-category table is emptied and refilled in the
                // background. On failure, nothing changes.
                if (success) {
                    List<HcCategory> resultList = baseResponse.getResults();
                    HcCategoryTask hcCategoryTask = new HcCategoryTask();
                    hcCategoryTask.execute(resultList);
                }
            }
        });
    }

    public static void addHcCategory(HcCategory hcCategory) {
        try {
            // insertOrReplace adds the row or overwrites an existing row with the same key.
            // Calling it twice with one entity leaves a single row. Exceptions are printed, not
            // rethrown.
            MyApplication.getInstance().getDaoSession().getHcCategoryDao().insertOrReplace(hcCategory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateHcCategory(HcCategory hcCategory) {
        try {
            // Unlike the other update helpers, this one catches and prints DAO exceptions instead
            // of passing them to the caller.
            MyApplication.getInstance().getDaoSession().getHcCategoryDao().update(hcCategory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteHcCategory(long id) {
        try {
            // Deletes a category by primary key. A failure is only printed.
            MyApplication.getInstance().getDaoSession().getHcCategoryDao().deleteByKey(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches warehouses ordered by code. Like checkHcCategorys, it accepts no callback, so
     * completion is not reported to the caller.
     */
    public static void checkHcRepertorys(Context mContext) {
        boolean isQuickExperience = SharedPreferencesUtil.getIsQuickExperience(mContext);
        String openUrl = isQuickExperience ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = openUrl + "/v1/Warehouse?orderBy=code";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<Repertory>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<Repertory> baseResponse) {
                L.e(baseResponse.toString());
                // Only a successful response replaces the warehouse rows through HcRepertoryTask.
                if (success) {
                    List<Repertory> resultList = baseResponse.getResults();
                    HcRepertoryTask hcRepertoryTask = new HcRepertoryTask();
                    hcRepertoryTask.execute(resultList);
                }
            }
        });
    }

    /**
     * 取得标签信息
     */
    public static void checkTags(Context mContext, final OnAsyncTaskCallBack onAsyncTaskCallBack) {
        // Requests /v1/Tag with no paging or ordering parameters. TagsTask replaces the tag table
        // and then calls the callback.
        boolean isQuickExperience = SharedPreferencesUtil.getIsQuickExperience(mContext);
        String openUrl = isQuickExperience ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = openUrl + "/v1/Tag";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<Tag>>() {
            // This fetch has no onBefore or onAfter override. Network errors are only logged,
            // and the callback is not invoked.
            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<Tag> baseResponse) {
                L.e(baseResponse.toString());
                // A failed response leaves the tag table unchanged, and onAsyncSuccess is not
                // called.
                if (success) {
                    List<Tag> resultList = baseResponse.getResults();
                    TagsTask tagsTask = new TagsTask();
                    tagsTask.setOnAsyncTaskCallBack(onAsyncTaskCallBack);
                    tagsTask.execute(resultList);
                }
            }
        });
    }

    /**
     * Completion hook for the background writes. onAsyncSuccess runs from onPostExecute on the
     * main thread after a table has been rewritten or cleared. Every call site checks for null
     * first, so passing null is allowed.
     */
    public interface OnAsyncTaskCallBack {
        void onAsyncSuccess();
    }

    /**
     * Replaces the own-company table with one fetched list and derives hasChildren for each entry.
     * The callback set through setOnAsyncTaskCallBack runs once doInBackground has returned.
     */
    public static class OwnCompanyTask extends AsyncTask<List<OwnCompany>, Void, Void> {
        private OnAsyncTaskCallBack onAsyncTaskCallBack;

        public void setOnAsyncTaskCallBack(OnAsyncTaskCallBack onAsyncTaskCallBack) {
            this.onAsyncTaskCallBack = onAsyncTaskCallBack;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // This runs after doInBackground even when the list was null and nothing was written.
            // The callback therefore means the task finished, not that rows changed.
            if (onAsyncTaskCallBack != null)
                onAsyncTaskCallBack.onAsyncSuccess();
        }

        @SafeVarargs
        @Override
        protected final Void doInBackground(List<OwnCompany>... params) {
            // The check methods pass exactly one list to execute, so only params[0] is read.
            List<OwnCompany> list = params[0];
            OwnCompanyDao companyDao = MyApplication.getInstance().getDaoSession().getOwnCompanyDao();
            // A null list leaves the existing rows in place. An empty list still clears the table
            // and inserts nothing.
            if (list != null) {
                // Deleting everything first means companies missing from the response disappear
                // locally. It also means the plain insert below meets no old rows with the same
                // keys.
                companyDao.deleteAll();
                // For each entry, the whole list is scanned for companies whose superiorCompanyId
                // equals its id, costing n×n comparisons. Example: ids 1, 2 and 3, where 2 and 3
                // name 1 as superior, give 1 hasChildren true and give 2 and 3 false.
                for (int i = 0; i < list.size(); i++) {
                    OwnCompany newCompany = list.get(i);
                    boolean hasChild = false;
                    for (int j = 0; j < list.size(); j++) {
                        OwnCompany company = list.get(j);
                        // Entries with a null superiorCompanyId are skipped before longValue()
                        // would unbox them.
                        if (company.getSuperiorCompanyId() == null)
                            continue;
                        if (company.getSuperiorCompanyId().longValue() == newCompany.getId())
                            hasChild = true;
                    }
                    // The flag is set on the same objects that are inserted below, so it is stored
                    // with them. It reflects only companies in this response.
                    newCompany.setHasChildren(hasChild);
                }
                // insertInTx writes the whole list within one transaction.
                companyDao.insertInTx(list);
            }
            return null;
        }
    }

    /**
     * Uses the same replace-and-mark logic as OwnCompanyTask, applied to NewCompany rows from
     * checkCompanys.
     */
    public static class CompanyTask extends AsyncTask<List<NewCompany>, Void, Void> {
        private OnAsyncTaskCallBack onAsyncTaskCallBack;

        public void setOnAsyncTaskCallBack(OnAsyncTaskCallBack onAsyncTaskCallBack) {
            this.onAsyncTaskCallBack = onAsyncTaskCallBack;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The callback fires after the background work returns, including when the list was
            // null and the table was left as is.
            if (onAsyncTaskCallBack != null)
                onAsyncTaskCallBack.onAsyncSuccess();
        }

        @SafeVarargs
        @Override
        protected final Void doInBackground(List<NewCompany>... params) {
            List<NewCompany> list = params[0];
            NewCompanyDao companyDao = MyApplication.getInstance().getDaoSession().getNewCompanyDao();

            // A null list skips both the delete and the insert, so the previous companies stay.
            if (list != null) {
                companyDao.deleteAll();
                for (int i = 0; i < list.size(); i++) {
                    NewCompany newCompany = list.get(i);
                    boolean hasChild = false;
                    for (int j = 0; j < list.size(); j++) {
                        NewCompany company = list.get(j);
                        if (company.getSuperiorCompanyId() == null)
                            continue;
                        // A company counts as having children when at least one other entry in the
                        // same response names its id as superior.
                        if (company.getSuperiorCompanyId().longValue() == newCompany.getId())
                            hasChild = true;
                    }
                    newCompany.setHasChildren(hasChild);
                }
                companyDao.insertInTx(list);
            }
            return null;
        }
    }

    /**
     * Replaces the department table with the list as received. No parent or child flag is derived
     * here.
     */
    public static class DepartmentTask extends AsyncTask<List<NewDepartment>, Void, Void> {
        private OnAsyncTaskCallBack onAsyncTaskCallBack;

        public void setOnAsyncTaskCallBack(OnAsyncTaskCallBack onAsyncTaskCallBack) {
            this.onAsyncTaskCallBack = onAsyncTaskCallBack;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (onAsyncTaskCallBack != null)
                onAsyncTaskCallBack.onAsyncSuccess();
        }

        @SafeVarargs
        @Override
        protected final Void doInBackground(List<NewDepartment>... params) {
            List<NewDepartment> list = params[0];
            NewDepartmentDao companyDao = MyApplication.getInstance().getDaoSession().getNewDepartmentDao();
            if (list != null) {
                // Clearing before the insert means departments absent from the response are
                // removed locally.
                companyDao.deleteAll();
                companyDao.insertInTx(list);
            }
            return null;
        }
    }

    /**
     * Replaces the specification table with the fetched list, then calls the callback set by
     * checkStandardSpecs.
     */
    public static class StandardSpecTask extends AsyncTask<List<StandardSpec>, Void, Void> {
        private OnAsyncTaskCallBack onAsyncTaskCallBack;

        public void setOnAsyncTaskCallBack(OnAsyncTaskCallBack onAsyncTaskCallBack) {
            this.onAsyncTaskCallBack = onAsyncTaskCallBack;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (onAsyncTaskCallBack != null)
                onAsyncTaskCallBack.onAsyncSuccess();
        }

        @SafeVarargs
        @Override
        protected final Void doInBackground(List<StandardSpec>... params) {
            List<StandardSpec> list = params[0];
            StandardSpecDao companyDao = MyApplication.getInstance().getDaoSession().getStandardSpecDao();
            // A null list keeps the old specification rows. Otherwise the table is emptied and
            // refilled.
            if (list != null) {
                companyDao.deleteAll();
                companyDao.insertInTx(list);
            }
            return null;
        }
    }

    /**
     * Replaces the asset-type table with the permission-filtered list from checkAssetTypes.
     */
    public static class AssetTypeTask extends AsyncTask<List<NewAssetType>, Void, Void> {
        private OnAsyncTaskCallBack onAsyncTaskCallBack;

        public void setOnAsyncTaskCallBack(OnAsyncTaskCallBack onAsyncTaskCallBack) {
            this.onAsyncTaskCallBack = onAsyncTaskCallBack;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (onAsyncTaskCallBack != null)
                onAsyncTaskCallBack.onAsyncSuccess();
        }

        @SafeVarargs
        @Override
        protected final Void doInBackground(List<NewAssetType>... params) {
            List<NewAssetType> list = params[0];
            NewAssetTypeDao companyDao = MyApplication.getInstance().getDaoSession().getNewAssetTypeDao();
            // Old asset types are removed only when a list arrived. An empty list leaves the table
            // empty.
            if (list != null) {
                companyDao.deleteAll();
                companyDao.insertInTx(list);
            }
            return null;
        }
    }

    /**
     * Replaces the district table with the fetched list without deriving hasChildren.
     */
    public static class AddressTypeTask extends AsyncTask<List<NewAddressType>, Void, Void> {
        private OnAsyncTaskCallBack onAsyncTaskCallBack;

        public void setOnAsyncTaskCallBack(OnAsyncTaskCallBack onAsyncTaskCallBack) {
            this.onAsyncTaskCallBack = onAsyncTaskCallBack;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (onAsyncTaskCallBack != null)
                onAsyncTaskCallBack.onAsyncSuccess();
        }

        @SafeVarargs
        @Override
        protected final Void doInBackground(List<NewAddressType>... params) {
            List<NewAddressType> list = params[0];
            NewAddressTypeDao companyDao = MyApplication.getInstance().getDaoSession().getNewAddressTypeDao();
            // The delete and insert are separate calls, so the table is empty between them.
            if (list != null) {
                companyDao.deleteAll();
                companyDao.insertInTx(list);
            }
            return null;
        }
    }

    /**
     * Replaces the manager table with the users returned by checkManagers.
     */
    public static class ManagerTask extends AsyncTask<List<Manager>, Void, Void> {
        private OnAsyncTaskCallBack onAsyncTaskCallBack;

        public void setOnAsyncTaskCallBack(OnAsyncTaskCallBack onAsyncTaskCallBack) {
            this.onAsyncTaskCallBack = onAsyncTaskCallBack;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (onAsyncTaskCallBack != null)
                onAsyncTaskCallBack.onAsyncSuccess();
        }

        @SafeVarargs
        @Override
        protected final Void doInBackground(List<Manager>... params) {
            List<Manager> list = params[0];
            ManagerDao companyDao = MyApplication.getInstance().getDaoSession().getManagerDao();
            // A null list leaves the stored users untouched. Otherwise all rows are swapped for
            // the new list.
            if (list != null) {
                companyDao.deleteAll();
                companyDao.insertInTx(list);
            }
            return null;
        }
    }

    /**
     * Uses the same replace step for consumable categories, but without a callback field.
     * onPostExecute adds nothing beyond the base class.
     */
    public static class HcCategoryTask extends AsyncTask<List<HcCategory>, Void, Void> {
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @SafeVarargs
        @Override
        protected final Void doInBackground(List<HcCategory>... params) {
            List<HcCategory> list = params[0];
            HcCategoryDao categoryDao = MyApplication.getInstance().getDaoSession().getHcCategoryDao();
            // Categories are replaced only when a list is present. A null list keeps the previous
            // rows.
            if (list != null) {
                categoryDao.deleteAll();
                categoryDao.insertInTx(list);
            }
            return null;
        }
    }

    /**
     * Replaces the warehouse table through RepertoryDao. Like HcCategoryTask, it reports
     * completion to no one.
     */
    public static class HcRepertoryTask extends AsyncTask<List<Repertory>, Void, Void> {
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @SafeVarargs
        @Override
        protected final Void doInBackground(List<Repertory>... params) {
            List<Repertory> list = params[0];
            RepertoryDao repertoryDao = MyApplication.getInstance().getDaoSession().getRepertoryDao();
            // Warehouses are the one table rewritten here that clearLocalDatas does not empty.
            if (list != null) {
                repertoryDao.deleteAll();
                repertoryDao.insertInTx(list);
            }
            return null;
        }
    }

    /**
     * Replaces the tag table with the list from checkTags and then calls the callback, if one was
     * set.
     */
    public static class TagsTask extends AsyncTask<List<Tag>, Void, Void> {
        private OnAsyncTaskCallBack onAsyncTaskCallBack;

        public void setOnAsyncTaskCallBack(OnAsyncTaskCallBack onAsyncTaskCallBack) {
            this.onAsyncTaskCallBack = onAsyncTaskCallBack;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (onAsyncTaskCallBack != null)
                onAsyncTaskCallBack.onAsyncSuccess();
        }

        @SafeVarargs
        @Override
        protected final Void doInBackground(List<Tag>... params) {
            List<Tag> list = params[0];
            TagDao tagDao = MyApplication.getInstance().getDaoSession().getTagDao();
            // A null list leaves the tags in place. Otherwise deleteAll and insertInTx swap the
            // whole table for the new list.
            if (list != null) {
                tagDao.deleteAll();
                tagDao.insertInTx(list);
            }
            return null;
        }
    }
}

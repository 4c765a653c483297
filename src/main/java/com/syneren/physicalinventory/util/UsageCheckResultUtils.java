package com.syneren.physicalinventory.util;

import com.syneren.physicalinventory.model.UsageCheckResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class UsageCheckResultUtils {

    /**
     * Returns the highest warn type in the list. When at least one result exists, it first passes
     * every resource code to the callback. A null or empty list gives 0, the warn type of no
     * warning.
     */
    public static int getWarnType(List<UsageCheckResult> list, UsageCheckResultsRefreshDetailsCallBack refreshDetailsCallBack) {
        Set<Integer> result = new HashSet<>();
        List<String> resouceCodeList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                UsageCheckResult usageCheckResult = list.get(i);
                resouceCodeList.add(usageCheckResult.getResourceCode());
                result.add(usageCheckResult.getWarnType());
            }
        }

        if (resouceCodeList.size() > 0 && refreshDetailsCallBack != null) {
            refreshDetailsCallBack.onRefresh(resouceCodeList);
        }
        return getMax(result, new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                return lhs - rhs;
            }
        });
    }

    /**
     * An empty set gives 0.
     */
    private static int getMax(Set<Integer> set, Comparator<Integer> compare) {
        Iterator<Integer> i = set.iterator();
        int max = i.hasNext() ? i.next() : 0;
        int tmp;
        while (i.hasNext()) {
            if (compare.compare(tmp = i.next(), max) > 0) {
                max = tmp;
            }
        }
        return max;
    }

    public interface UsageCheckResultsRefreshDetailsCallBack {
        void onRefresh(List<String> resourceCodeList);
    }

}

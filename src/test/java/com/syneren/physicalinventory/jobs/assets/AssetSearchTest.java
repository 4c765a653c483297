package com.syneren.physicalinventory.jobs.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.extras.recycleview.FloatTitleRecycleView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.host.AppHost;
import com.syneren.physicalinventory.host.Backend;
import com.syneren.physicalinventory.jobs.home.Find;
import com.syneren.physicalinventory.jobs.home.Rows;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetProcessRecordActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.ui.search.GlobalAssetManageSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetSearchTest {

    private static List<String> desks() {
        List<String> out = new ArrayList<>();
        for (JsonObject a : Backend.records("asset")) {
            if ("Office desk".equals(a.get("name").getAsString())) {
                out.add(a.get("barcode").getAsString());
            }
        }
        return out;
    }

    private static RecyclerView results(Activity search) {
        return ((FloatTitleRecycleView) search.findViewById(R.id.mListView)).getRefreshableView();
    }

    /** The search-history chips shown. */
    private static List<android.widget.TextView> chips(Activity search) {
        List<android.widget.TextView> out = new ArrayList<>();
        collect(search.findViewById(R.id.flSearchHistory), out);
        return out;
    }

    private static void collect(android.view.View v, List<android.widget.TextView> out) {
        if (v.getId() == R.id.tvSearchContent && v instanceof android.widget.TextView) {
            out.add((android.widget.TextView) v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static void search(AppHost host, Activity search, String text) {
        EditText et = search.findViewById(R.id.etSearch);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.idle(100);
    }

    @Test
    public void globalSearchKeepsHistoryAndOpensAnAssetsHistory() {
        AppHost host = new AppHost("asset-search");
        ModuleOtherActivity main = AssetListTest.toAssetList(host);
        ManageAssetListFragment list = Find.fragment(main, ManageAssetListFragment.class);

        // a second desk (a copy, which the asset's history records)
        int before = desks().size();
        Rows.find(AssetListTest.rows(list), R.id.tvAssetBarcode, "ZC0004").findViewById(R.id.tvAssetCopyCreate).performClick();
        Dialog copy = ShadowDialog.getLatestDialog();
        ((EditText) copy.findViewById(R.id.edit_copy_number)).setText("1");
        copy.findViewById(R.id.dialog_sure).performClick();
        assertTrue(host.idleUntil(() -> desks().size() == before + 1, 5000));
        List<String> desks = desks();
        String copyBarcode = desks.get(desks.size() - 1);

        // search from the asset module's search bar
        Find.fragment(main, AssetManageFragment.class).getView().findViewById(R.id.layoutSearch).performClick();
        assertTrue(host.idleUntil(() -> host.top() instanceof GlobalAssetManageSearchActivity, 3000));
        Activity search = host.top();
        host.idle(300);
        // an empty keyword searches nothing and keeps no history
        search(host, search, "   ");
        host.idle(1000);
        assertTrue(Rows.texts(results(search), R.id.tvAssetBarcode).isEmpty());
        assertTrue(chips(search).isEmpty());

        search(host, search, "Office desk");
        assertTrue(host.idleUntil(() -> Rows.texts(results(search), R.id.tvAssetBarcode).containsAll(desks.subList(0, Math.min(3, desks.size()))), 6000));
        host.screenshot("results");

        // the keyword is in the history; tapping it searches again
        search.findViewById(R.id.imgClear).performClick();
        host.idle(300);
        List<android.widget.TextView> chips = chips(search);
        assertEquals(1, chips.size());
        android.widget.TextView chipText = chips.get(0);
        assertEquals("Office desk", chipText.getText().toString());
        host.screenshot("history");
        chipText.performClick();
        assertTrue(host.idleUntil(() -> "Office desk".equals(((EditText) search.findViewById(R.id.etSearch)).getText().toString())
                && Rows.texts(results(search), R.id.tvAssetBarcode).contains(copyBarcode), 6000));

        // the copy's history, from its search result
        Rows.find(results(search), R.id.tvAssetBarcode, copyBarcode).findViewById(R.id.tvProcessRecord).performClick();
        assertTrue(host.idleUntil(() -> host.top() instanceof ManageAssetProcessRecordActivity, 3000));
        Activity record = host.top();
        ListView log = ((PullToRefreshListView) record.findViewById(R.id.mListView)).getRefreshableView();
        assertTrue(host.idleUntil(() -> Rows.of(log).size() == 1, 6000));
        assertEquals("Admin", Rows.texts(log, R.id.tvProcesser).get(0));
        host.screenshot("process-record");
    }
}

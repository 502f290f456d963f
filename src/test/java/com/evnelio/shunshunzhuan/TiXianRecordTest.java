/*
 * Robolectric tests of TiXianRecordActivity: one test pages through user "r"'s withdrawal records
 * and opens the remark dialog, and one shows the empty state for user "b". Each test waits on the
 * adapter or the views while the records load from the API server.
 */
package com.evnelio.shunshunzhuan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.chad.library.adapter.base.loadmore.*;
import com.evnelio.shunshunzhuan.app.adapter.tixian.*;
import com.evnelio.shunshunzhuan.app.ui.activity.tixian.*;
import com.evnelio.shunshunzhuan.app.ui.dialog.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class TiXianRecordTest {
    @Test
    public void pagesTheRecordsAndShowsRemarks() throws Exception {
        T.signIn("r");
        TiXianRecordActivity activity = Robolectric.setupActivity(TiXianRecordActivity.class);
        RecyclerView list = activity.findViewById(R.id.record_recycle);
        TiXianRecordAdapter adapter = (TiXianRecordAdapter) list.getAdapter();
        // The first page fills 10 rows; one load-more adds an 11th row and completes, and the next
        // moves the module to End.
        T.until(() -> adapter.getData().size() == 10);
        adapter.getLoadMoreModule().loadMoreToLoading();
        T.until(() -> adapter.getData().size() == 11 && adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Complete);
        adapter.getLoadMoreModule().loadMoreToLoading();
        T.until(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);

        // Row 1's remark view opens no dialog, while row 0 shows "未通过" and opens a
        // NotThroughDialog with the remark "账号异常".
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.record_what).performClick();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        View what = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.record_what);
        assertEquals("未通过", ((TextView) what).getText().toString());
        what.performClick();
        NotThroughDialog dialog = (NotThroughDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("账号异常", shadowOf(dialog).getMessage());
        // The first back press only closes the dialog; the second finishes the activity.
        activity.onBackPressed();
        assertTrue(!dialog.isShowing() && !activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheEmptyHistory() throws Exception {
        T.signIn("b");
        TiXianRecordActivity activity = Robolectric.setupActivity(TiXianRecordActivity.class);
        TextView empty = activity.findViewById(R.id.empty);
        T.until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无提现记录", empty.getText().toString());
        // With no records, the list is hidden and the empty view shows "暂无提现记录".
        assertEquals(View.GONE, activity.findViewById(R.id.record_recycle).getVisibility());
    }
}

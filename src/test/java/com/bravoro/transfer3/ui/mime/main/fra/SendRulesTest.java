/*
 * Checks three rules behind the send screens. OneFile1MainFragment.pairByDay groups media two to a
 * row under a date header, TjqUtil.HistoryPathAdd keeps stored history newest first with one entry
 * per key, and MainHistoryListAdapter resets a recycled row. `rows` flattens each row to
 * "time|left|right", so a whole list compares as a single string. The shared SendSupport supplies
 * the context and the fake media rows.
 */
package com.bravoro.transfer3.ui.mime.main.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import com.bravoro.transfer3.entitys.HistoryListInfo;
import com.bravoro.transfer3.entitys.PhoneNameInfo;
import com.bravoro.transfer3.ui.adapter.MainHistoryListAdapter;
import com.bravoro.transfer3.ui.mime.transfers.AffirmTransferActivity;
import com.bravoro.transfer3.ui.mime.transfers.SendSupport;
import com.bravoro.transfer3.utils.TjqUtil;
import com.viterbi.common.base.MyRecylerViewHolder;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import io.paperdb.Paper;

@RunWith(RobolectricTestRunner.class)
public class SendRulesTest {
    private static final long DAY1 = 1704110400L, DAY2 = DAY1 + 86400; // 2024-01-01 / 01-02, noon UTC

    private static String rows(List<HistoryListInfo> rows) {
        return rows.stream().map(r -> r.getTimeData() + "|" + r.getPathLeft() + "|" + r.getPathRight()).collect(Collectors.joining(", "));
    }

    private final SendSupport s = new SendSupport();

    @Test
    public void picturesPairTwoToARowUnderTheirDay() throws Exception {
        // Three pictures fall on DAY2 and one on DAY1.
        String a = s.media(SendSupport.IMAGES, "a.jpg", DAY2), b = s.media(SendSupport.IMAGES, "b.jpg", DAY2);
        String c = s.media(SendSupport.IMAGES, "c.jpg", DAY2), d = s.media(SendSupport.IMAGES, "d.jpg", DAY1);
        List<HistoryListInfo> paired = OneFile1MainFragment.pairByDay(s.context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Worked result: the newer day comes first, with a and b sharing the row that carries its
        // date. c sits alone in a second row whose time and right side are both empty. d heads the
        // older day's row with an empty right side.
        assertEquals("2024年01月02日|" + a + "|" + b + ", |" + c + "|, 2024年01月01日|" + d + "|", rows(paired));

        // Built with no extras, the confirm screen loads the same pairing; its private allPath
        // field is read by reflection once the adapter holds 3 rows.
        AffirmTransferActivity affirm = Robolectric.buildActivity(AffirmTransferActivity.class).setup().get();
        RecyclerView list = affirm.findViewById(com.bravoro.transfer3.R.id.rv_list_body);
        SendSupport.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(rows(paired), rows(ReflectionHelpers.getField(affirm, "allPath")));
    }

    @Test
    public void historyKeepsNewestFirstAndOneEntryPerKey() {
        // Worked trace: /a is added with the earliest date, then /b, then /c, and then /a again
        // with the latest date, which replaces the earlier /a. The identical final add changes
        // nothing. Sorting is by date, newest first, with /b ahead of /a on the equal date because
        // it was added first.
        TjqUtil.HistoryPathAdd("h", new HistoryListInfo("2024年01月01日", "/a"));
        TjqUtil.HistoryPathAdd("h", new HistoryListInfo("2024年01月03日", "/b"));
        TjqUtil.HistoryPathAdd("h", new HistoryListInfo("2024年01月02日", "/c"));
        TjqUtil.HistoryPathAdd("h", new HistoryListInfo("2024年01月03日", "/a"));
        TjqUtil.HistoryPathAdd("h", new HistoryListInfo("2024年01月03日", "/a"));
        List<HistoryListInfo> paths = Paper.book().read("h", new ArrayList<>());
        assertEquals("2024年01月03日|/b|, 2024年01月03日|/a|, 2024年01月02日|/c|", rows(paths));

        // Contacts are keyed by their third field. The later entry with key "B" replaces the
        // earlier one, and the list reads C, B, A, newest key first.
        TjqUtil.HistoryPathAdd("p", new PhoneNameInfo("Bob", "1", "B"));
        TjqUtil.HistoryPathAdd("p", new PhoneNameInfo("Amy", "2", "A"));
        TjqUtil.HistoryPathAdd("p", new PhoneNameInfo("Carl", "3", "C"));
        TjqUtil.HistoryPathAdd("p", new PhoneNameInfo("Ben", "4", "B"));
        TjqUtil.HistoryPathAdd("p", new PhoneNameInfo("Ben", "4", "B"));
        List<PhoneNameInfo> contacts = Paper.book().read("p", new ArrayList<>());
        assertEquals("Carl Ben Amy", contacts.stream().map(PhoneNameInfo::getName).collect(Collectors.joining(" ")));
    }

    @Test
    public void aRecycledRowWithoutLeftPictureShowsNoneOfTheRowBefore() {
        List<HistoryListInfo> rows = new ArrayList<>();
        // Row 0 fills the left picture and row 1 leaves it empty. Binding row 1 into the holder
        // that showed row 0 must stop cv_left from staying visible.
        rows.add(new HistoryListInfo("2024年01月01日", "/a.jpg", -1));
        rows.add(new HistoryListInfo("2024年01月02日", "", "/b.jpg"));
        MainHistoryListAdapter adapter = new MainHistoryListAdapter(s.context, rows, com.bravoro.transfer3.R.layout.select_hitory_info);
        MyRecylerViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(s.context), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertNotEquals(View.VISIBLE, holder.itemView.findViewById(com.bravoro.transfer3.R.id.cv_left).getVisibility());
    }
}

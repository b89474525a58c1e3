/*
 * Runs the send screens end to end against a receiver that SendSupport starts in process, with
 * HotspotShadow supplying the hotspot. Each test seeds fake media, contacts or history, makes a
 * choice, presses start and lets SendSupport scan the QR code and join. It then waits for the done
 * title and compares what the receiver saved with "content of" plus the file name. `text` reads a
 * view in a laid-out row, `page` finds a fragment's view by type, and `receivedOnce` checks that a
 * name arrived exactly once. tearDown stops the receiver after each test.
 */
package com.bravoro.transfer3.ui.mime.transfers;

import static com.bravoro.transfer3.ui.mime.transfers.SendSupport.awaitTitle;
import static com.bravoro.transfer3.ui.mime.transfers.SendSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.entitys.HistoryListInfo;
import com.bravoro.transfer3.entitys.PhoneNameInfo;
import com.bravoro.transfer3.utils.TjqUtil;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.paperdb.Paper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReceiverActivityTest.HotspotShadow.class)
public class SendScreensTest {
    private static final long DAY1 = 1704110400L, DAY2 = DAY1 + 86400; // 2024-01-01 / 01-02, noon UTC
    private final SendSupport s = new SendSupport();

    @After
    public void tearDown() {
        // Runs even when a test fails, so the next test starts without a receiver left running.
        s.stopReceiver();
    }

    private static TextView text(RecyclerView rv, int row, int id) {
        // `row` indexes laid-out children, not adapter positions, so it holds only while every row
        // fits on screen.
        return rv.getChildAt(row).findViewById(id);
    }

    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.requireView();
        }
        // The error names the missing page type.
        throw new AssertionError(type.getSimpleName());
    }

    private void receivedOnce(String path) throws Exception {
        String name = new File(path).getName();
        until(() -> s.receivedList().contains(name));
        // Idling after the name appears gives any duplicate delivery a chance to arrive. Equal
        // first and last indexes in the received text mean it occurs once.
        SendSupport.idle();
        assertEquals(name, s.receivedList().indexOf(name), s.receivedList().lastIndexOf(name));
    }

    @Test
    public void sendManyCountsSumsAndSendsEveryChosenFile() throws Exception {
        SendSupport.CONTACTS.add(new Object[]{"张三", "13800000001"});
        SendSupport.CONTACTS.add(new Object[]{"李四", "13800000002"});
        String a = s.media(SendSupport.IMAGES, "a.jpg", DAY1), b = s.media(SendSupport.IMAGES, "b.jpg", DAY1);
        String c = s.media(SendSupport.IMAGES, "c.jpg", DAY2);
        s.media(SendSupport.VIDEOS, "v.mp4", DAY2);
        s.startReceiver();
        SelectFileMoreActivity activity = Robolectric.buildActivity(SelectFileMoreActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_select_file_show);
        // Counts load off the main thread, so the test waits for all four rows and for row 1 to
        // read 3. The expected counts match the 2 contacts, 3 pictures and 1 video seeded above,
        // plus an empty fourth row.
        until(() -> rows.getChildCount() == 4 && text(rows, 1, R.id.tv_select_file_count).getText().toString().contains("3"));
        String[] counts = {"2", "3", "1", "0"};
        for (int i = 0; i < 4; i++) {
            assertEquals("共:\t" + counts[i] + "\t项", text(rows, i, R.id.tv_select_file_count).getText().toString());
        }
        TextView total = activity.findViewById(R.id.tv_file_size);
        rows.getChildAt(0).findViewById(R.id.iv_select_file_tick).performClick();
        rows.getChildAt(1).findViewById(R.id.iv_select_file_tick).performClick();
        // Ticking rows 0 and 1 sums 2 + 3 = 5 items. Unticking row 0 leaves 3, and the next tap
        // ticks it again, so both rows go out.
        assertEquals("文件个数:\t5\t项", total.getText().toString());
        rows.getChildAt(0).findViewById(R.id.iv_select_file_tick).performClick();
        assertEquals("文件个数:\t3\t项", total.getText().toString());
        rows.getChildAt(0).findViewById(R.id.iv_select_file_tick).performClick();

        // A start backed out of at the scanner, then a second start: the choice goes once.
        activity.findViewById(R.id.cv_start).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Returning a cancelled scan must not send or queue the choice, so the second start sends
        // each file only once.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_CANCELED, null);
        activity.findViewById(R.id.cv_start).performClick();
        s.scanAndJoin(activity);
        awaitTitle("发送完成");
        for (String path : new String[]{a, b, c}) {
            assertEquals("content of " + new File(path).getName(), s.received(path));
            receivedOnce(path);
        }
        // Three picture entries plus one generated contact card make 4 history entries.
        List<HistoryListInfo> history = Paper.book().read(TjqUtil.HISTORY_KEY_1, new ArrayList<>());
        assertEquals(4, history.size());
        // The card is the .txt entry. It holds each ticked contact as a name line and a phone
        // line, with a blank line between contacts.
        String card = history.stream().filter(h -> h.getPathLeft().endsWith(".txt")).findFirst().get().getPathLeft();
        receivedOnce(card);
        assertTrue(s.received(card).contains("姓名:张三\n电话:13800000001\n\n姓名:李四\n电话:13800000002"));
    }

    @Test
    public void sendOneSendsTappedPictureOrTickedContactCard() throws Exception {
        SendSupport.CONTACTS.add(new Object[]{"张三", "13800000001"});
        SendSupport.CONTACTS.add(new Object[]{"李四", "13800000002"});
        String a = s.media(SendSupport.IMAGES, "a.jpg", DAY1), b = s.media(SendSupport.IMAGES, "b.jpg", DAY1);
        s.startReceiver();
        SelectFileOneActivity activity = Robolectric.buildActivity(SelectFileOneActivity.class).setup().get();
        activity.findViewById(R.id.cv_start).performClick();
        // Starting with nothing chosen only shows the file_picker toast.
        assertEquals(activity.getString(R.string.file_picker), ShadowToast.getTextOfLatestToast());

        RecyclerView pictures = page(activity, com.bravoro.transfer3.ui.mime.main.fra.OneFile1MainFragment.class).findViewById(R.id.rv_one_file1);
        // a and b share a day and so share one row; cv_right picks b alone.
        until(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).findViewById(R.id.cv_right).performClick();
        activity.findViewById(R.id.cv_start).performClick();
        s.scanAndJoin(activity);
        awaitTitle("发送完成");
        assertEquals("content of b.jpg", s.received(b));
        assertFalse(s.receivedList().contains(new File(a).getName()));

        // rb_right switches to the contacts page, and ticking row 1 puts only that contact on the
        // card.
        activity.findViewById(R.id.rb_right).performClick();
        RecyclerView contacts = page(activity, com.bravoro.transfer3.ui.mime.main.fra.OneFile3MainFragment.class).findViewById(R.id.rv_history_list3);
        until(() -> contacts.getChildCount() == 2);
        contacts.getChildAt(1).findViewById(R.id.iv_phone_select).performClick();
        activity.findViewById(R.id.cv_start).performClick();
        s.scanAndJoin(activity);
        // The done title is already showing from the picture send, so the arrival of a .txt file
        // is what marks this second send.
        until(() -> s.receivedList().contains(".txt"));
        awaitTitle("发送完成");
        // The card is located in the save directory by its suffix; it is the only .txt file there.
        File card = new File(TjqUtil.saveFilePath(activity)).listFiles((d, n) -> n.endsWith(".txt"))[0];
        assertEquals("姓名:李四\n电话:13800000002", s.received(card.getPath()));
    }

    @Test
    public void historyShowsSentItemsAndConfirmSendsTickedPicture() throws Exception {
        // One stored entry per history kind, so each tab below shows exactly one row.
        TjqUtil.HistoryPathAdd(TjqUtil.HISTORY_KEY_1, new HistoryListInfo("2024年01月01日", "/old/p.jpg"));
        TjqUtil.HistoryPathAdd(TjqUtil.HISTORY_KEY_2, new HistoryListInfo("2024年01月01日", "/old/v.mp4"));
        TjqUtil.HistoryPathAdd(TjqUtil.HISTORY_KEY_3, new PhoneNameInfo("张三", "13800000001", "张"));
        s.media(SendSupport.IMAGES, "a.jpg", DAY2);
        String b = s.media(SendSupport.IMAGES, "b.jpg", DAY2), c = s.media(SendSupport.IMAGES, "c.jpg", DAY1);
        s.startReceiver();
        SelectFileActivity activity = Robolectric.buildActivity(SelectFileActivity.class).setup().get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        int[] tabs = {R.id.rb_left, R.id.rb_center, R.id.rb_right};
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            activity.findViewById(tabs[i]).performClick();
            RecyclerView rv = pages.get(i).requireView().findViewById(R.id.rv_history_list1);
            until(() -> rv.getChildCount() == 1);
            // The first two pages show a date in tv_compress_time, and the contacts page shows a
            // name in tv_phone_name.
            shown[i] = text(rv, 0, i < 2 ? R.id.tv_compress_time : R.id.tv_phone_name).getText().toString();
        }
        assertEquals("2024年01月01日 2024年01月01日 张三", String.join(" ", shown));

        activity.findViewById(R.id.constrain_picture).performClick();
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        AffirmTransferActivity affirm = Robolectric.buildActivity(AffirmTransferActivity.class, confirm).setup().get();
        RecyclerView days = affirm.findViewById(R.id.rv_list_body);
        // The DAY2 row (a and b) comes first and the DAY1 row (c) second.
        until(() -> days.getChildCount() == 2);
        assertEquals("2024年01月01日", text(days, 1, R.id.tv_compress_time).getText().toString());
        days.getChildAt(0).findViewById(R.id.cv_right).performClick();
        // The later tap on c replaces the earlier pick of b, so only c is sent.
        days.getChildAt(1).findViewById(R.id.cv_left).performClick();
        // With Wi-Fi off, pressing send only shows the open_wifi toast; Wi-Fi is turned back on
        // before the real send.
        s.context.getSystemService(WifiManager.class).setWifiEnabled(false);
        affirm.findViewById(R.id.tv_send).performClick();
        assertEquals(affirm.getString(R.string.open_wifi), ShadowToast.getTextOfLatestToast());
        s.context.getSystemService(WifiManager.class).setWifiEnabled(true);
        affirm.findViewById(R.id.tv_send).performClick();
        s.scanAndJoin(affirm);
        awaitTitle("发送完成");
        assertEquals("content of c.jpg", s.received(c));
        receivedOnce(c);
        assertFalse(s.receivedList().contains(new File(b).getName()));
        List<HistoryListInfo> history = Paper.book().read(TjqUtil.HISTORY_KEY_1, new ArrayList<>());
        // c is newest and goes before the seeded older entry.
        assertEquals(c, history.get(0).getPathLeft());
        assertEquals("/old/p.jpg", history.get(1).getPathLeft());
    }

    @Test
    public void historyVideoEntrySendsPickedVideoUnderVideos() throws Exception {
        String v = s.media(SendSupport.VIDEOS, "v.mp4", DAY1);
        s.startReceiver();
        SelectFileActivity activity = Robolectric.buildActivity(SelectFileActivity.class).setup().get();
        activity.findViewById(R.id.rb_right).performClick();
        activity.findViewById(R.id.constrain_files).performClick();
        Intent contacts = shadowOf(activity).getNextStartedActivity();
        // Class name and type_select are joined so that one assertion checks both. A missing extra
        // would read as 0.
        assertEquals(AffirmTransferActivity.class.getName() + 1, contacts.getComponent().getClassName() + contacts.getIntExtra("type_select", 0));
        activity.findViewById(R.id.constrain_video).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(EasyPhotosActivity.class.getName(), album.getComponent().getClassName());
        EasyPhotosActivity chooser = Robolectric.buildActivity(EasyPhotosActivity.class, album).setup().get();
        ListView videos = (ListView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("v.mp4", ((TextView) ((ViewGroup) videos.getChildAt(0)).getChildAt(1)).getText().toString());
        // Picking the video starts the send with no confirm screen, so SelectFileActivity itself
        // scans and joins.
        shadowOf(videos).performItemClick(0);
        SendSupport.idle();
        s.scanAndJoin(activity);
        awaitTitle("发送完成");
        assertEquals("content of v.mp4", s.received(v));
        // A video must be recorded only under HISTORY_KEY_2, leaving the picture history key
        // absent.
        assertFalse(Paper.book().contains(TjqUtil.HISTORY_KEY_1));
        assertEquals(v, Paper.book().<List<HistoryListInfo>>read(TjqUtil.HISTORY_KEY_2).get(0).getPathLeft());
    }

    @Test
    public void sendManyBeforeQSendsToTheJoinedHotspot() throws Exception {
        String a = s.media(SendSupport.IMAGES, "a.jpg", DAY1);
        s.startReceiver();
        SelectFileMoreActivity activity = Robolectric.buildActivity(SelectFileMoreActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_select_file_show);
        until(() -> rows.getChildCount() == 4 && text(rows, 1, R.id.tv_select_file_count).getText().toString().contains("1"));
        rows.getChildAt(1).findViewById(R.id.iv_select_file_tick).performClick();
        activity.findViewById(R.id.cv_start).performClick();
        // Same flow as above, but joining by SendSupport's path for releases before Android 10
        // (Q).
        s.scanAndJoinBeforeQ(activity);
        awaitTitle("发送完成");
        assertEquals("content of a.jpg", s.received(a));
    }

    @Test
    public void sendOneBeforeQReachesTheHotspotAndLeavingMidSendShowsNoDialog() throws Exception {
        String a = s.media(SendSupport.IMAGES, "a.jpg", DAY1);
        s.startReceiver();
        ActivityController<SelectFileOneActivity> controller = Robolectric.buildActivity(SelectFileOneActivity.class).setup();
        SelectFileOneActivity activity = controller.get();
        RecyclerView pictures = page(activity, com.bravoro.transfer3.ui.mime.main.fra.OneFile1MainFragment.class).findViewById(R.id.rv_one_file1);
        until(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).findViewById(R.id.cv_left).performClick();
        activity.findViewById(R.id.cv_start).performClick();
        s.scanAndJoinBeforeQ(activity);
        // Leaving the screen mid-send must not show a dialog, yet the file still has to arrive.
        s.leaveDuringSend(controller, "a.jpg");
        assertEquals("content of a.jpg", s.received(a));
    }

    @Test
    public void confirmBeforeQSendsToTheHotspotAndAListlessTypeQueuesNothing() throws Exception {
        String a = s.media(SendSupport.IMAGES, "a.jpg", DAY1);
        s.startReceiver();
        // type_select 4 gives the confirm screen no list, so send only shows the file_picker
        // toast.
        Intent listless = new Intent(s.context, AffirmTransferActivity.class).putExtra("type_select", 4);
        AffirmTransferActivity empty = Robolectric.buildActivity(AffirmTransferActivity.class, listless).setup().get();
        empty.findViewById(R.id.tv_send).performClick();
        assertEquals(empty.getString(R.string.file_picker), ShadowToast.getTextOfLatestToast());

        // With no extras, the confirm screen lists picture days; the single DAY1 row holds a.
        AffirmTransferActivity affirm = Robolectric.buildActivity(AffirmTransferActivity.class).setup().get();
        RecyclerView days = affirm.findViewById(R.id.rv_list_body);
        until(() -> days.getChildCount() == 1);
        days.getChildAt(0).findViewById(R.id.cv_left).performClick();
        affirm.findViewById(R.id.tv_send).performClick();
        s.scanAndJoinBeforeQ(affirm);
        awaitTitle("发送完成");
        assertEquals("content of a.jpg", s.received(a));
    }

    @Test
    public void historyVideoBeforeQReachesTheHotspotAndLeavingMidSendShowsNoDialog() throws Exception {
        String v = s.media(SendSupport.VIDEOS, "v.mp4", DAY1);
        s.startReceiver();
        ActivityController<SelectFileActivity> controller = Robolectric.buildActivity(SelectFileActivity.class).setup();
        controller.get().findViewById(R.id.constrain_video).performClick();
        Intent album = shadowOf(controller.get()).getNextStartedActivity();
        EasyPhotosActivity chooser = Robolectric.buildActivity(EasyPhotosActivity.class, album).setup().get();
        shadowOf((ListView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(0);
        SendSupport.idle();
        s.scanAndJoinBeforeQ(controller.get());
        s.leaveDuringSend(controller, "v.mp4");
        assertEquals("content of v.mp4", s.received(v));
    }

    @Test
    public void historyPagesKeepTheirKindWhenTheScreenIsRecreated() throws Exception {
        TjqUtil.HistoryPathAdd(TjqUtil.HISTORY_KEY_3, new PhoneNameInfo("张三", "13800000001", "张"));
        ActivityController<SelectFileActivity> controller = Robolectric.buildActivity(SelectFileActivity.class).setup();
        // Recreating rebuilds the activity and its pages. FragmentStateAdapter tags each page "f"
        // plus its item id, so "f2" must still be the contacts history page showing the stored
        // contact.
        controller.recreate();
        controller.get().findViewById(R.id.rb_right).performClick();
        RecyclerView rv = controller.get().getSupportFragmentManager().findFragmentByTag("f2").requireView().findViewById(R.id.rv_history_list1);
        until(() -> rv.getChildCount() == 1);
        assertEquals("张三", text(rv, 0, R.id.tv_phone_name).getText().toString());
    }
}

/*
 * Robolectric tests of the dashboard's library screens, run against the local server that AppTest
 * starts and with the seeded user logged in before each dashboard is built. The helpers work on
 * whatever fragment sits in the container: shown finds it, list picks its RecyclerView, and row
 * waits until the adapter holds the expected count and the last row is laid out. The icon mark,
 * download and swipe helpers build on row, and several tests check the Science PDF on external
 * storage to see whether it is downloaded, partial or removed. The tests need no call order among
 * themselves, since each one builds its own dashboard.
 */
package com.bb.skolo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bb.skolo.activity.DashboardActivity;
import com.bb.skolo.fragment.PdfDetailFragment;
import com.bb.skolo.fragment.PdfListFragment;
import com.bb.skolo.fragment.StandardFragment;
import com.bb.skolo.helper.LoginHelper;
import com.bb.skolo.model.Login;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The dashboard's standards and PDFs, for the seeded user. */
public class LibraryTest extends AppTest {
    /**
     * Where the app keeps the downloaded Science PDF; it is set in logIn because the external
     * storage directory comes from Robolectric's environment.
     */
    File science;
    /**
     * The size of the file the server sends, so a download counts as finished only when the local
     * file is exactly this long; if the served file is missing this is 0.
     */
    static final long SCIENCE_SIZE = new File("stubs/server/files/pdf/science.pdf").length();
    ActivityController<DashboardActivity> controller;
    DashboardActivity dashboard;

    /**
     * The user is logged in before the activity is built, so the dashboard starts with a session
     * holding id 1.
     */
    @Before
    public void logIn() {
        science = new File(Environment.getExternalStorageDirectory(), "Skolo/science.pdf");
        Login user = new Login();
        user.Id = "1";
        LoginHelper.getInstance().doLogin(user);
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        dashboard = controller.get();
    }

    Fragment shown() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    String title() {
        return ((TextView) shown().getView().findViewById(R.id.tv_title)).getText().toString();
    }

    RecyclerView list() {
        // Gives null while no fragment is shown or its view is not yet created, so waitFor
        // conditions can poll this without throwing.
        View view = shown() == null ? null : shown().getView();
        return view == null ? null : (RecyclerView) view.findViewById(shown() instanceof PdfListFragment ? R.id.rv_pdf : R.id.rv_standard);
    }

    /** The row at position once the list shows rows rows, all laid out. */
    View row(int rows, int position) {
        // Waiting for the holder of the last row, not just the item count, makes sure every row up
        // to rows - 1 is bound, so position must be below rows.
        waitFor(() -> list() != null && list().getAdapter() != null && list().getAdapter().getItemCount() == rows
                && list().findViewHolderForAdapterPosition(rows - 1) != null);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    String rowTitle(int rows, int position) {
        return ((TextView) row(rows, position).findViewById(R.id.tv_title)).getText().toString();
    }

    int mark(int position) {
        // The resource id the row's icon was created from. It always waits for three rows, so it
        // works only on the PDF list from openPdfList.
        return shadowOf(((ImageView) row(3, position).findViewById(R.id.iv)).getDrawable()).getCreatedFromResId();
    }

    /** Standard 10 of the English medium: Science, Mathematics, and English Grammar (no Pdf). */
    void openPdfList() {
        dashboard.setmanager(PdfListFragment.newInstance("2"));
        // Runs the transaction now so shown() returns the new PdfListFragment rather than the
        // fragment it replaces.
        dashboard.getSupportFragmentManager().executePendingTransactions();
        row(3, 2);
    }

    void download() {
        row(3, 0).performClick();
        // Both checks are needed: the file can reach full length before the row is rebound with
        // the done icon.
        waitFor(() -> science.length() == SCIENCE_SIZE && mark(0) == R.mipmap.ic_rig);
    }

    void swipe(int position) throws Exception {
        // Reads the callback out of ItemTouchHelper and calls onSwiped directly, so no drag
        // gesture is simulated. This assumes the helper is the list's first item decoration.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(list().getItemDecorationAt(0)))
                .onSwiped(list().findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
    }

    @Test
    public void mediumShowsItsStandardsThenSubStandardsThenPdfs() throws Exception {
        ListView media = dashboard.findViewById(R.id.lv_medium);
        // Position 0 of the medium list is the English medium, which has two top-level standards.
        media.performItemClick(null, 0, 0);
        assertEquals("Primary", rowTitle(2, 0));
        assertEquals("Standard 10", rowTitle(2, 1));
        assertEquals(2, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertNotNull(((ImageView) row(2, 0).findViewById(R.id.iv_standard)).getDrawable());
        assertEquals("English/Standard", title());
        assertEquals(View.GONE, media.getVisibility());

        // Tapping a standard that has sub-standards shows another StandardFragment; tapping one
        // without them shows its PDFs.
        row(2, 0).performClick();
        waitFor(() -> "Primary/Standard".equals(title()));
        assertEquals("Standard 1", rowTitle(2, 0));
        assertTrue(shown() instanceof StandardFragment);

        row(2, 1).performClick();
        waitFor(() -> shown() instanceof PdfListFragment);
        assertEquals("Numbers", rowTitle(1, 0));
        assertEquals("Standard 2/PdfList", title());
    }

    @Test
    public void tappingARowDownloadsItOnceAndThenOpensIt() throws Exception {
        openPdfList();
        assertEquals("Science", rowTitle(3, 0));
        assertEquals(R.mipmap.ic_dwnld, mark(0));
        download();
        // Only the tapped row changes: Mathematics still offers its download.
        assertEquals(R.mipmap.ic_dwnld, mark(1));

        // Row 2 is English Grammar, which has no Pdf, so a toast is shown instead of a download.
        row(3, 2).performClick();
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());

        // Once downloaded, a tap opens the file rather than downloading it again.
        row(3, 0).performClick();
        waitFor(() -> shown() instanceof PdfDetailFragment);
        assertEquals("Science", title());
    }

    @Test
    public void aRowBoundAgainMidDownloadKeepsItsPartFileAndRing() throws Exception {
        List<Runnable> held = new ArrayList<>();
        // Every AsyncTask is held in this list instead of run, so the download stays in progress
        // while the row is rebound.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        openPdfList();
        row(3, 0).performClick();
        // The download has written part of the file when its row is bound again.
        try (FileOutputStream out = new FileOutputStream(science)) {
            out.write("%PDF-1.4".getBytes());
        }
        list().getAdapter().notifyItemChanged(0);
        waitFor(() -> !list().hasPendingAdapterUpdates() && !list().isAnimating());
        assertTrue(science.exists());
        assertEquals(View.VISIBLE, row(3, 0).findViewById(R.id.donut_progress).getVisibility());
        // Opened again, the list has a new adapter, which binds the row once more.
        openPdfList();
        assertTrue(science.exists());
        assertEquals(View.VISIBLE, row(3, 0).findViewById(R.id.donut_progress).getVisibility());
        // The held download runs on its own thread, not the main looper, so waitFor can keep
        // idling the main thread while the file arrives.
        new Thread(held.get(0)).start();
        waitFor(() -> science.length() == SCIENCE_SIZE && mark(0) == R.mipmap.ic_rig);
    }

    @Test
    public void aPartialFileIsRemovedAndOffersTheDownloadAgain() throws Exception {
        // A partial file with no download running is what a download cut off in an earlier run
        // leaves behind.
        science.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(science)) {
            out.write("%PDF-1.4".getBytes());
        }
        openPdfList();
        assertEquals(R.mipmap.ic_dwnld, mark(0));
        // Binding the row with no download in progress deletes the short file, unlike the row
        // rebound mid-download in the previous test.
        assertFalse(science.exists());
    }

    @Test
    public void swipeAsksBeforeRemovingTheFileAndKeepsTheRow() throws Exception {
        openPdfList();
        download();
        swipe(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure You want to Delete", ((TextView) dialog.findViewById(R.id.txtAlert)).getText().toString());
        // Choosing No must leave both the file and the row.
        dialog.findViewById(R.id.btnNo).performClick();
        assertTrue(science.exists());
        assertEquals("Science", rowTitle(3, 0));

        swipe(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertFalse(science.exists());
        assertEquals("File Removed", ShadowToast.getTextOfLatestToast());
        // Deleting the file keeps the row in the list and resets its icon to the download mark.
        assertEquals("Science", rowTitle(3, 0));
        assertEquals(R.mipmap.ic_dwnld, mark(0));
    }

    @Test
    public void swipeOnARowNotDownloadedOnlySaysSo() throws Exception {
        openPdfList();
        swipe(1);
        assertEquals("File Not Downloaded", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still a ProgressDialog, so no confirmation dialog was opened after
        // it.
        assertTrue("no confirmation", ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals("Mathematics", rowTitle(3, 1));
    }

    @Test
    public void backArrowsReturnFragmentByFragmentThenBackLeaves() throws Exception {
        // Builds the stack Standard, then PdfList, then PdfDetail, so each back arrow has a
        // fragment to return to.
        dashboard.setmanager(StandardFragment.newInstance("1", "English"));
        row(2, 1);
        openPdfList();
        dashboard.setmanager(PdfDetailFragment.newInstance("pdf/science.pdf", "Science"));
        waitFor(() -> shown() instanceof PdfDetailFragment);
        // Recreating the activity checks that the fragment stack and the hidden medium list
        // survive a configuration change.
        dashboard = controller.recreate().get();
        waitFor(() -> shown() instanceof PdfDetailFragment);
        assertEquals(View.GONE, dashboard.findViewById(R.id.lv_medium).getVisibility());
        Class<?>[] back = {PdfListFragment.class, StandardFragment.class};
        for (Class<?> previous : back) {
            shown().getView().findViewById(R.id.iv_back).performClick();
            waitFor(() -> previous.isInstance(shown()));
        }
        // The back arrow of the first fragment leaves the container empty and shows the medium
        // list again, without finishing the activity.
        shown().getView().findViewById(R.id.iv_back).performClick();
        waitFor(() -> shown() == null);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.lv_medium).getVisibility());
        assertFalse(dashboard.isFinishing());
        // Only once no fragment is left does the system back finish the dashboard.
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void theSessionOutlivesARestartAndItsIdFetchesThePdfs() throws Exception {
        // restart() clears only the in-memory LoginHelper, so the id read back here comes from
        // preferences.
        restart();
        assertEquals("1", LoginHelper.getInstance().getId());
        openPdfList();

        // After logout and restart the session is gone, and asking for the PDF list ends with the
        // Please Login toast.
        LoginHelper.getInstance().logoutUser();
        restart();
        assertFalse(LoginHelper.getInstance().isLoggedIn());
        dashboard.setmanager(PdfListFragment.newInstance("2"));
        waitFor(() -> "Please Login".equals(ShadowToast.getTextOfLatestToast()));
    }
}

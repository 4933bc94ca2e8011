/*
 * Shows the PDFs for one standard as a list fetched from the server, and lets the user swipe a row
 * to remove that PDF's downloaded copy from the device. The standard id travels through
 * PrefHelper: newInstance writes it, onCreate reads it back, and onActivityCreated sends the list
 * request once the views are bound. RestClient replies through onComplete or onException, and each
 * of them rebuilds the adapter over the shared pdf_lists. A successful load also attaches the
 * swipe handler, which passes fully downloaded files to deleteFileDialog for confirmation.
 */
package com.bb.skolo.fragment;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.bb.skolo.R;
import com.bb.skolo.activity.DashboardActivity;
import com.bb.skolo.adapter.PdfListAdapter;
import com.bb.skolo.api.ApiList;
import com.bb.skolo.api.RequestCode;
import com.bb.skolo.api.RequestListener;
import com.bb.skolo.api.RestClient;
import com.bb.skolo.customView.GenericView;
import com.bb.skolo.helper.LoginHelper;
import com.bb.skolo.helper.PrefHelper;
import com.bb.skolo.model.PDF_List;
import com.bb.skolo.util.SwipeToDeleteCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PdfListFragment extends Fragment implements RequestListener, View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_pdf)
    RecyclerView rv_pdf;
    @BindView(R.id.tv_title)
    TextView tv_title;
    PdfListAdapter pdfListAdapter;
    /**
     * The adapter is built over this list, so row edits made here and followed by notify calls are
     * what the screen shows.
     */
    ArrayList<PDF_List> pdf_lists;
    DashboardActivity parent;
    /**
     * Read from preferences in onCreate rather than from fragment arguments, so it holds whatever
     * id the latest newInstance call stored.
     */
    String Standard_Id;
    /**
     * Set in onSwiped from the swiped row's view tag and passed on to the dialog as the reinsert
     * position.
     */
    public int item_position;
    /**
     * Downloaded PDFs are looked up in this folder by the file name at the end of their URL.
     */
    File mDownloadDir = new File(Environment.getExternalStorageDirectory() + "/Skolo");
    Dialog dialog1;


    public PdfListFragment() {

    }

    /**
     * The id goes to shared preferences, not into the fragment, so creating a second instance
     * before the first reaches onCreate overwrites the id both will read.
     */
    public static PdfListFragment newInstance(String StandardId) {
        PdfListFragment fragment = new PdfListFragment();
        PrefHelper.setString(PrefHelper.KEY_STDID, StandardId);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the ButterKnife-bound views already exist
        // here.
        rv_pdf.setHasFixedSize(true);
        rv_pdf.setNestedScrollingEnabled(false);
        // The result arrives later in onComplete or onException, not as a return value.
        getpdflist(Standard_Id);
        // For example, a stored standard name "Std 5" gives the title "Std 5/PdfList".
        tv_title.setText(PrefHelper.getString(PrefHelper.KEY_STDNAME,"") +"/"+"PdfList");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        pdf_lists = new ArrayList<>();
        Standard_Id = PrefHelper.getString(PrefHelper.KEY_STDID,"");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pdf_list, container, false);
        ButterKnife.bind(this, view);
        iv_back.setOnClickListener(this);
        return view;
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }

    /**
     * Sends the standard id and the logged-in user's id as a JSON POST body. This fragment is the
     * listener, and RequestCode getPdfList routes the reply to onComplete or onException. A
     * JSONException while building the body is only printed, so no request goes out and neither
     * callback runs.
     */
    public void getpdflist(String StandardId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Standard_Id", StandardId);
            jsonObject.put("User_Id", LoginHelper.getInstance().getId());
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getpdfList.getUrl(), jsonObject, this, RequestCode.getPdfList, true, true, "Loading....");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object response, String statusCode, String errorMsg) {
        switch (requestCode) {
            case getPdfList:
                pdf_lists.clear();
                // The response is cast unchecked, so for this request code it must be the parsed
                // List<PDF_List>.
                pdf_lists.addAll((List<PDF_List>) response);
                rv_pdf.setLayoutManager(new LinearLayoutManager(parent));
                pdfListAdapter = new PdfListAdapter(pdf_lists, parent);
                rv_pdf.setAdapter(pdfListAdapter);
                // Swipe handling is attached only after a successful load, so the empty list shown
                // after an error has no swipe action.
                enableSwipeToDeleteAndUndo();
                break;
        }
    }

    @Override
    public void onException(String exception, String statusCode, RequestCode requestCode) {
        switch (requestCode) {
            case getPdfList:
                Toast.makeText(parent, exception, Toast.LENGTH_SHORT).show();
                // Clearing the list and binding an empty adapter drops any earlier rows, so a
                // failed reload shows an empty list.
                pdf_lists.clear();
                rv_pdf.setLayoutManager(new LinearLayoutManager(parent));
                pdfListAdapter = new PdfListAdapter(pdf_lists, parent);
                rv_pdf.setAdapter(pdfListAdapter);
                break;
        }
    }

    /**
     * Confirms deleting the local copy of a swiped PDF. The caller has already removed the row at
     * position, and both buttons put item back at that same position, so only the downloaded file
     * can be lost, never the list entry. The dialog cannot be closed by touching outside it or by
     * pressing back, so the user must choose.
     */
    public void deleteFileDialog(Context context, final String msg, final String btnmsg, final int position, final PDF_List item) {
        dialog1 = new Dialog(context, R.style.DialogTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.diag_logout, null);
        TextView txtAlert = (TextView) GenericView.findViewById(view, R.id.txtAlert);
        Button btnYes = (Button) GenericView.findViewById(view, R.id.btnYes);
        Button btnNo = (Button) GenericView.findViewById(view, R.id.btnNo);
        btnYes.setText(btnmsg);
        txtAlert.setText(msg);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pdf_lists.add(position, item);
                pdfListAdapter.notifyItemInserted(position);
                dialog1.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();

                // With an empty URL there is no file name to look up, so the row is only restored.
                if (item.Pdf.equalsIgnoreCase("") && TextUtils.isEmpty(item.Pdf)) {
                    pdf_lists.add(position, item);
                    pdfListAdapter.notifyItemInserted(position);
                } else {
                    // The file name is the text after the last "/": ".../docs/unit1.pdf" gives
                    // "unit1.pdf". With no "/", lastIndexOf returns -1 and the whole string is
                    // used.
                    String filename = item.Pdf.substring(item.Pdf.lastIndexOf("/") + 1);
                    File file = new File(mDownloadDir, filename);
                    if (file.exists()) {
                        file.delete();
                        Toast.makeText(parent,"File Removed",Toast.LENGTH_SHORT).show();
                    }
                    pdf_lists.add(position, item);
                    pdfListAdapter.notifyItemInserted(position);
                }
            }
        });

        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setContentView(view);
        dialog1.setCancelable(false);
        dialog1.show();
    }

    private void enableSwipeToDeleteAndUndo() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(parent) {

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                // The position comes from the tag_position tag on the row view, not from the
                // holder's adapter position.
                item_position = (Integer) viewHolder.itemView.getTag(R.id.tag_position);
                final PDF_List item = pdfListAdapter.getData().get(item_position);
                String filename = item.Pdf.substring(item.Pdf.lastIndexOf("/") + 1);
                File file = new File(mDownloadDir, filename);

                // If no file exists under that name, the row is rebound in place so it comes back
                // into view, and the user is told it was not downloaded.
                if (file.isFile()) {
                    // A local file whose length equals the server's File_Size counts as a complete
                    // download and goes to the confirmation dialog. A size mismatch, such as
                    // 40,000 bytes on disk against 120,000 expected, deletes the file at once
                    // without asking.
                    if (file.length() == item.File_Size) {
                        // The row is removed before the dialog opens, and deleteFileDialog puts it
                        // back.
                        pdf_lists.remove(item_position);
                        pdfListAdapter.notifyItemRemoved(item_position);
                        deleteFileDialog(parent, "Are you sure You want to Delete", "Yes", item_position, item);
                    } else if (file.length() != item.File_Size) {
                        file.delete();
                        pdfListAdapter.notifyItemChanged(item_position);
                    } else {
                        pdfListAdapter.notifyItemChanged(item_position);
                    }
                } else {
                    pdfListAdapter.notifyItemChanged(item_position);
                    Toast.makeText(parent, "File Not Downloaded", Toast.LENGTH_SHORT).show();
                }
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchHelper.attachToRecyclerView(rv_pdf);
    }
}

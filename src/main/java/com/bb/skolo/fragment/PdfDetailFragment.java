/*
 * Shows a PDF already saved on external storage under its title. newInstance stores the server
 * path and the title in the arguments. onCreateView reads them back, sets the title, makes the
 * back icon pop the dashboard's back stack and loads the file into the PDFView.
 */
package com.bb.skolo.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bb.skolo.R;
import com.bb.skolo.activity.DashboardActivity;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

/**
 * Shows a downloaded PDF under its title.
 */
public class PdfDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Arguments are kept when the fragment is recreated, unlike constructor fields, so both values
     * survive a rotation.
     */
    public static PdfDetailFragment newInstance(String pdf, String title) {
        PdfDetailFragment fragment = new PdfDetailFragment();
        Bundle args = new Bundle();
        args.putString("pdf", pdf);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdf_detail, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(getArguments().getString("title"));
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        // PdfListAdapter saved the file in the Skolo folder under the Pdf path's last segment.
        String pdf = getArguments().getString("pdf");
        // Only the last path segment is kept. For example, uploads/pdf/ch1.pdf opens Skolo/ch1.pdf
        // on external storage, and a path with no slash gives index -1 + 1 = 0, so the whole path
        // is used.
        File file = new File(Environment.getExternalStorageDirectory() + "/Skolo", pdf.substring(pdf.lastIndexOf("/") + 1));
        ((PDFView) view.findViewById(R.id.pdfView)).fromFile(file).load();
        return view;
    }

    @Override
    public void onClick(View v) {
        ((DashboardActivity) getActivity()).manageBackpressed();
    }
}

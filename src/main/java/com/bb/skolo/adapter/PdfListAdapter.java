/*
 * Shows a list of PDFs, each row with a cover image, a title, and either a status icon or a
 * download ring. Tapping a row opens a fully downloaded file, deletes a partial one, or starts a
 * DownloadTask into the Skolo folder on external storage. Running tasks are kept in the static
 * downloads map, keyed by the row's Pdf string. When a row is bound again, even by a new adapter,
 * onBindViewHolder hands the task that row's views and adapter. The row position is stored as a
 * view tag at bind time, and both the click handler and the task's showsRow read it back. A file
 * counts as complete only when its length equals File_Size.
 */
package com.bb.skolo.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bb.skolo.R;
import com.bb.skolo.activity.DashboardActivity;
import com.bb.skolo.api.ApiList;
import com.bb.skolo.fragment.PdfDetailFragment;
import com.bb.skolo.model.PDF_List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class PdfListAdapter extends RecyclerView.Adapter<PdfListAdapter.ViewHolder> {
    String Image;
    DashboardActivity parent;
    ArrayList<PDF_List> pdf_lists;
    PDFView pdfView;
    /**
     * Every local file is looked up here by the last path segment of its Pdf; the constructor
     * creates the folder if it is absent.
     */
    File mDownloadDir;
    // Downloads still running, by their row's Pdf; a list opened again finds them here.
    static HashMap<String, DownloadTask> downloads = new HashMap<>();

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.donut_progress)
        DonutProgress donut_progress;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.iv_pdf)
        ImageView iv_pdf;
        @BindView(R.id.tv_title)
        TextView tv_title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One task per started download. onBindViewHolder may reassign view, donutProgress and adapter
     * while it runs, so updates reach whichever view now shows the row.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        View view;
        private Context context;
        String position;
        private PowerManager.WakeLock mWakeLock;
        DonutProgress donutProgress;
        String file_name;
        /**
         * The last published percent is kept so a rebound row can restore its ring.
         */
        int progress;
        /**
         * It starts as the creating adapter and is replaced by whichever adapter later binds the
         * same Pdf.
         */
        PdfListAdapter adapter = PdfListAdapter.this;

        public DownloadTask(Context context, DonutProgress donutProgress, View view,String file_name) {
            this.context = context;
            this.donutProgress = donutProgress;
            this.view = view;
            this.file_name = file_name;

        }

        // Downloads sUrl[0] into the local folder; sUrl[1] is the adapter position to refresh afterwards.
        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                view.setEnabled(false);
                URL url = new URL(sUrl[0]);
                // The position stays a string here; showsRow and onPostExecute parse it back to an
                // int.
                position = sUrl[1];
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // A non-200 reply returns its status text, and any non-null result is shown as a
                // download error.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    String message = "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                    connection.disconnect();
                    return message;
                }
                // getContentLength is -1 when the server sends no length, and then no progress is
                // published.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                // This takes the last path segment of the full URL, the same rule the adapter
                // applies to Pdf when it looks for the file.
                String file_name = sUrl[0].substring(sUrl[0].lastIndexOf("/") + 1);

                // This writes into the same folder as mDownloadDir and overwrites any earlier file
                // with that name.
                output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/Skolo/" + file_name);
                byte[] data = new byte[4096];
                long total = 0;
                // Reads in 4096-byte chunks until end of stream or cancellation. A cancelled
                // download leaves a short file, which a later bind deletes because its length
                // differs from File_Size.
                while (true) {
                    int count = input.read(data);
                    if (count == -1) {
                        break;
                    } else if (isCancelled()) {
                        input.close();
                        break;
                    } else {
                        total += count;
                        if (fileLength > 0) {
                            // total is a long, so 100 * total cannot overflow; for example, 2048
                            // bytes of 8192 gives 204800 / 8192 = 25.
                            publishProgress((int) (100 * total / fileLength));
                        }
                        output.write(data, 0, count);
                    }
                }
                try {
                    output.close();
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e) {
                }
                if (connection != null) {
                    connection.disconnect();
                }
                // null signals success to onPostExecute.
                return null;
            } catch (Exception e2) {
                String message = e2.toString();
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e3) {
                }
                if (connection != null) {
                    connection.disconnect();
                }
                return message;
            } catch (Throwable th) {
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e4) {
                }
                if (connection != null) {
                    connection.disconnect();
                }
                throw th;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A partial wake lock keeps the CPU running with the screen off, and onPostExecute
            // releases it.
            this.mWakeLock = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            this.mWakeLock.acquire();
            // The row is disabled so a second tap cannot start another task for the same file.
            this.view.setClickable(false);
            this.view.setEnabled(false);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // The percent is stored even when the row is off screen, so a later bind can show it.
            this.progress = progress[0];
            if (showsRow()) {
                this.donutProgress.setMax(100);
                this.donutProgress.setProgress(this.progress);
                this.view.setClickable(false);
                this.view.setEnabled(false);
            }
        }

        // A recycled view shows another row, which this download must leave alone.
        boolean showsRow() {
            // For example, a task started for position 3 whose view is now bound to position 7
            // returns false, so that view is left untouched.
            return ((int) this.view.getTag(R.id.tag_position)) == Integer.parseInt(position);
        }

        @Override
        protected void onPostExecute(String result) {
            this.mWakeLock.release();
            // Removing the entry lets the next bind judge the row by its file instead of by a
            // running task.
            downloads.remove(file_name);
            if (result != null) {
                Toast.makeText(this.context, "Download error: " + result, Toast.LENGTH_LONG).show();
            }
            // Rebinding the row lets onBindViewHolder choose the tick or download icon from the
            // file's size.
            adapter.notifyItemChanged(Integer.parseInt(position));
            if (showsRow()) {
                this.view.setClickable(true);
                this.view.setEnabled(true);
            }
        }
    }

    public PdfListAdapter(ArrayList<PDF_List> pdf_lists,DashboardActivity parent) {
        this.pdf_lists= pdf_lists;
        this.parent = parent;
        mDownloadDir = new File(Environment.getExternalStorageDirectory()+"/Skolo");
        if(! mDownloadDir.exists()) {
            mDownloadDir.mkdirs();
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_pdflist, viewGroup,false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The tag written in onBindViewHolder supplies the row's position.
                int pos = (int) v.getTag(R.id.tag_position);
                // An empty Pdf means no document exists yet, so only a notice is shown.
                if(pdf_lists.get(pos).Pdf.equalsIgnoreCase("")){
                    if(TextUtils.isEmpty(pdf_lists.get(pos).Pdf)) {
                        Toast.makeText(parent, "Coming Soon", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    String file_name = pdf_lists.get(pos).Pdf.substring(pdf_lists.get(pos).Pdf.lastIndexOf("/") + 1);
                    File getFile = new File(mDownloadDir, file_name);
                    if(getFile.exists()){
                        // For a file of matching length, the detail fragment opens with its Pdf
                        // and Title. Otherwise the file is deleted and the row rebinds with the
                        // download icon.
                        if(getFile.length() == pdf_lists.get(pos).File_Size){
                            parent.setmanager(PdfDetailFragment.newInstance(pdf_lists.get(pos).Pdf,pdf_lists.get(pos).Title));
                        }else{
                            getFile.delete();
                            notifyItemChanged(pos);
                        }
                    }else{
                        // The icon is swapped for the ring before the task starts, so the row
                        // shows progress at once.
                        viewHolder.iv.setVisibility(View.GONE);
                        viewHolder.itemView.setClickable(false);
                        viewHolder.donut_progress.setVisibility(View.VISIBLE);
                        String url = ApiList.baseUrl() + pdf_lists.get(pos).Pdf;
                        DownloadTask download = new DownloadTask(parent, viewHolder.donut_progress, viewHolder.itemView,pdf_lists.get(pos).Pdf);
                        // The task is registered before execute so a bind during the download
                        // finds it. The same Pdf string is the task's file_name, under which it is
                        // removed.
                        downloads.put(pdf_lists.get(pos).Pdf, download);
                        // The parameters are the full URL and the position as a string, read back
                        // as sUrl[0] and sUrl[1].
                        download.execute(url,String.valueOf(pos));
                    }
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // These tags carry the position that the click handler and showsRow compare against.
        viewHolder.itemView.setTag(R.id.tag_position, i);
        viewHolder.tv_title.setTag(R.id.tag_position, i);
        viewHolder.iv.setTag(R.id.tag_position, i);

        PDF_List pdf_list = pdf_lists.get(i);

        viewHolder.tv_title.setText(pdf_list.Title);

        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.pdf).error(R.drawable.pdf);
        String url = ApiList.baseUrl() + pdf_list.Image;
        Glide.with(parent).setDefaultRequestOptions(requestOptions).load(url).into(viewHolder.iv_pdf);
        String file_name = pdf_list.Pdf.substring(pdf_list.Pdf.lastIndexOf("/") + 1);
        File getFile = new File(mDownloadDir,file_name);
        DownloadTask download = downloads.get(pdf_list.Pdf);
        // The ring is shown and the row disabled only while a task for this Pdf is in the map.
        viewHolder.donut_progress.setVisibility(download == null ? View.GONE : View.VISIBLE);
        viewHolder.itemView.setClickable(download == null);
        viewHolder.itemView.setEnabled(download == null);
        // A file whose size differs from the expected one is an incomplete download and is removed,
        // unless it is still being written: that row keeps its ring, and its download now updates
        // this view. A row with no Pdf names the folder itself, which is no download.
        if(download != null){
            // Redirects the running task to this holder's views and to this adapter.
            download.donutProgress = viewHolder.donut_progress;
            download.view = viewHolder.itemView;
            download.adapter = this;
            // Restores the last percent the task published.
            viewHolder.donut_progress.setProgress(download.progress);
            viewHolder.iv.setVisibility(View.GONE);
        }else if(getFile.isFile()){
            if(getFile.length() == pdf_list.File_Size){
                viewHolder.iv.setVisibility(View.VISIBLE);
                viewHolder.iv.setImageResource(R.mipmap.ic_rig);
            }else if(getFile.length() != pdf_list.File_Size){
                getFile.delete();
                viewHolder.iv.setVisibility(View.VISIBLE);
                viewHolder.iv.setImageResource(R.mipmap.ic_dwnld);
            }else{
                viewHolder.iv.setVisibility(View.VISIBLE);
                viewHolder.iv.setImageResource(R.mipmap.ic_dwnld);
            }

        }else{
            viewHolder.iv.setVisibility(View.VISIBLE);
            viewHolder.iv.setImageResource(R.mipmap.ic_dwnld);
        }
    }

    @Override
    public int getItemCount() {
        return pdf_lists.size();
    }

    /**
     * This returns the adapter's own list, not a copy, so changes to it affect the rows shown.
     */
    public ArrayList<PDF_List> getData() {
        return pdf_lists;
    }
}

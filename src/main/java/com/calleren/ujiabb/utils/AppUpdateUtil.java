/*
 * Checks whether a newer app build exists and, if the user agrees, downloads and opens the
 * installer for it. needUpdate reads the installed versionCode and posts device and login
 * parameters to a server. When the reply comes back, it compares the returned versionNo and, if it
 * is higher, shows a confirm dialog. The positive button opens a progress dialog and starts a
 * DownloadTask, which streams the APK to external storage while publishing percentages, then hands
 * the file to the package installer. The context and progressDialog fields link these steps, so
 * needUpdate must set context and showDownloadProgressDialog must run before the task reports
 * progress.
 */
package com.calleren.ujiabb.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.calleren.ujiabb.Constant;
import com.calleren.ujiabb.entity.CheckVersionEntity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Call;

public class AppUpdateUtil {
    private static final String TAG = "AppUpdateUtil";
    private Context context;
    /**
     * One shared instance, so its context and progressDialog fields are shared by every caller.
     */
    public static AppUpdateUtil getInstance = new AppUpdateUtil();

    public boolean needUpdate(Activity activity) {
        // Stays 1 if the package lookup fails, so any server versionNo above 1 then counts as
        // newer.
        int versionCode = 1;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(),0).versionCode;
            Log.e(TAG, "needUpdate: versionCode is "+versionCode );
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Kept for openFile, which runs after the download and uses this activity rather than the
        // dialog's context argument.
        context = activity;
        final int finalVersionCode = versionCode;
        OkHttpUtils
            .post()
            .url("https://app.babyshop.example/common/bind")
            .addHeader("Content-Type","application/x-www-form-urlencoded; charset=UTF-8")
            .addParams("miRegId", Constant.regId)
            .addParams("appKey",Constant.appKey)
            .addParams("devicePlatform","android")
            .addParams("devicePlatformVersion",Constant.DEVICE_PLATFORM_VERSION)
            .addParams("devicePlatformLanguage","1")
            .addParams("deviceNo",AppUtil.getMyUUID())
            .addParams("clientChannel","2")
            .addParams("userLoginId",Constant.LOGIN_ID)
            .addParams("userLoginToken",Constant.LOGIN_TOKEN)
            .addParams("clientVersion","1")
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "onError: e is "+e.toString() );
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e(TAG, "response:  is "+response);
                    if(response != null) {
                        CheckVersionEntity checkVersionEntity = new Gson().fromJson(response,CheckVersionEntity.class);
                        // Only a returnCode of "0" is acted on; any other code, or a failed
                        // request, ends silently with no dialog.
                        if(checkVersionEntity != null && "0".equals(checkVersionEntity.getResult().getReturnCode())) {
                            int versionNo = checkVersionEntity.getData().getVersionNo();
                            // Strictly greater: with 5 installed, a server value of 6 shows the
                            // dialog, while 5 or lower does nothing.
                            if(versionNo > finalVersionCode) {
                                showNewVersionDialog(activity,checkVersionEntity.getData().getAndroidUrl());
                            }
                        }
                    }
                }
            });
        // Always false, because the answer arrives later in the callback; callers cannot learn the
        // result from this return value.
        return false;
    }

    private void showNewVersionDialog(Context context, final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("优家宝贝有新版本啦！是否更新？");
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Uses the context passed to this method, which shadows the field of the same
                // name.
                downloadApp(context,url);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();


    }



    private void downloadApp(final Context context, String url){
        showDownloadProgressDialog(context);
        // The dialog is created first so progressDialog exists before onProgressUpdate and
        // onPostExecute use it.
        new DownloadTask().execute(url);
    }
    ProgressDialog progressDialog;

    private void openFile(File file) {
        if(file != null){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Uses the field set in needUpdate, not the context passed to downloadApp.
            context.startActivity(intent);
        }
    }




    private void showDownloadProgressDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("正在下载...");
        progressDialog.setIndeterminate(false);
        // A maximum of 100 matches the percentage values that DownloadTask publishes.
        progressDialog.setMax(100);
        // Not cancelable, so the dialog stays until onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }

    /**
     * doInBackground runs on a worker thread, while onProgressUpdate and onPostExecute run on the
     * UI thread; the file field carries the result from the first to the last.
     */
    public class DownloadTask extends AsyncTask<String,String,String> {
        File file;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e(TAG, "onPreExecute: --------->> download beginning");
        }

        @Override
        protected String doInBackground(String... strings) {
            InputStream in = null;
            FileOutputStream out = null;
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection uc = (HttpURLConnection) url.openConnection();
                uc.setRequestMethod("GET");
                uc.setConnectTimeout(5000);
                // Returns -1 when the server sends no length; the progress step below depends on
                // this.
                int length = uc.getContentLength();
                 in = new BufferedInputStream(uc.getInputStream());
                // A fixed path, so each download replaces the last one, because FileOutputStream
                // truncates an existing file.
                String filePath = Environment.getExternalStorageDirectory()+"/Ujbb/Ujiabb.apk";
                 file = new File(filePath);
                if(!file.exists()) {
                    if(!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    file.createNewFile();
                }
                out = new FileOutputStream(file);
                byte[] buffer=new byte[1024*4];
                long total = 0;
                int count = -1;

                while ((count = in.read(buffer)) != -1) {
                    // total is a long, so total*100 cannot overflow for large files. For example,
                    // with length 200000 and total 50000, the published value is 25.
                    total+=count;
                    // -1 when the answer gives no length (e.g. chunked): the bar is then shown as indeterminate.
                    publishProgress(String.valueOf(length > 0 ? total*100/length : -1));
                    out.write(buffer, 0, count);
                    out.flush();
                }

                out.flush();
            } catch (MalformedURLException e) {
                // Thrown by new URL before file is assigned, so file is still null and
                // onPostExecute reports failure.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed or broken download is not handed to the installer.
                file = null;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }


            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // openFile ignores null, so a failed download shows only this toast.
            if (file == null) {
                ToastUtil.showShort("下载失败，请重试");
            }
            openFile(file);
            progressDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // A negative value switches the bar to indeterminate, since no percentage can be
            // computed.
            progressDialog.setIndeterminate(Integer.valueOf(values[0]) < 0);
            progressDialog.setProgress(Integer.valueOf(values[0]));
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }
}

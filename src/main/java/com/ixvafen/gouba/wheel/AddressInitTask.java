/*
 * Reads the bundled address JSON on a background thread, then leads the user through three
 * single-choice dialogs: province, then that province's cities, then that city's districts. The
 * three strings given to execute are kept in fields and are used only to pre-check the matching
 * entry in each dialog. Each click dismisses its dialog and opens the next, so the selection is a
 * chain of callbacks rather than a loop. Cancelling any dialog ends the chain without touching the
 * TextView. After a district is picked, the joined names are written to the TextView and passed to
 * onAddressPicked.
 */
package com.ixvafen.gouba.wheel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.TextView;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Loads the province/city/district data (res/raw/address.json) off the UI thread, then asks for
 * province, city and district in turn and writes "省市区" into the TextView.
 * execute(province, city, district) gives the entries checked at first.
 */
public class AddressInitTask extends AsyncTask<String, Void, JSONArray> {
    private Activity activity;
    private TextView textView;
    private String province, city, county;

    public AddressInitTask(Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    protected JSONArray doInBackground(String... params) {
        // A missing argument leaves its pre-check value null, which equals no item, so that dialog
        // opens with nothing checked.
        province = params.length > 0 ? params[0] : null;
        city = params.length > 1 ? params[1] : null;
        county = params.length > 2 ? params[2] : null;
        try {
            // The whole raw resource is copied into memory before parsing, because JSONArray needs
            // the complete text. Any read or parse failure returns null, which onPostExecute
            // reports with a toast.
            InputStream in = activity.getResources().openRawResource(R.raw.address);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return new JSONArray(out.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(final JSONArray provinces) {
        // The activity may have finished while the file was being read, so no dialog is built for
        // it then.
        if (activity.isFinishing()) {
            return;
        }
        if (provinces == null) {
            ToolsUtils.toast(activity, "地址数据加载失败");
            return;
        }
        choose("选择省份", names(provinces), province, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // which is the position in the names array, and names was built from provinces in
                // the same order, so it selects the matching province object.
                showCity(provinces.optJSONObject(which));
            }
        });
    }

    private void showCity(final JSONObject p) {
        final JSONArray cities = p.optJSONArray("city");
        choose("选择城市", names(cities), city, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showCounty(p.optString("name"), cities.optJSONObject(which));
            }
        });
    }

    private void showCounty(final String p, final JSONObject c) {
        // Districts are plain strings, unlike provinces and cities, which are objects with a name.
        // A missing area array gives an empty dialog.
        JSONArray areas = c.optJSONArray("area");
        final String[] items = new String[areas == null ? 0 : areas.length()];
        for (int i = 0; i < items.length; i++) {
            items[i] = areas.optString(i);
        }
        choose("选择区县", items, county, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                TextUtil.setText(textView, p + c.optString("name") + items[which]);
                onAddressPicked(textView.getText().toString());
            }
        });
    }

    /** Called with the picked "省市区" once it is shown; a caller that saves it overrides this. */
    protected void onAddressPicked(String address) {
    }

    private static String[] names(JSONArray array) {
        String[] items = new String[array == null ? 0 : array.length()];
        for (int i = 0; i < items.length; i++) {
            // Expects every element to be an object with a name field.
            items[i] = array.optJSONObject(i).optString("name");
        }
        return items;
    }

    private void choose(String title, String[] items, String checked, DialogInterface.OnClickListener l) {
        // If several items equal checked, the last one wins. An index of -1 tells the dialog to
        // check nothing.
        int index = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(checked)) {
                index = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(items, index, l)
                .setNegativeButton("取消", null)
                .show();
    }
}

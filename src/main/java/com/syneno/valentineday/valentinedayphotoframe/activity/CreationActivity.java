package com.syneno.valentineday.valentinedayphotoframe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syneno.valentineday.valentinedayphotoframe.R;
import com.syneno.valentineday.valentinedayphotoframe.utils.Constant;

import java.io.File;

/**
 * "My Creation": a grid of the saved pictures, in the order the folder lists them.
 */
public class CreationActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    GridView gridCreation;
    TextView txtNoCreation;
    String[] filepath = new String[0];
    CreationAdapter creationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        gridCreation = findViewById(R.id.grid_creationCR);
        txtNoCreation = findViewById(R.id.txt_nocreationCR);
        creationAdapter = new CreationAdapter();
        gridCreation.setAdapter(creationAdapter);
        gridCreation.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        File[] listFile = new File(Environment.getExternalStorageDirectory(), Constant.appFolderName).listFiles();
        filepath = new String[listFile == null ? 0 : listFile.length];
        for (int i = 0; i < filepath.length; i++) {
            filepath[i] = listFile[i].getAbsolutePath();
        }
        txtNoCreation.setVisibility(filepath.length == 0 ? View.VISIBLE : View.GONE);
        creationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getApplicationContext(), CreationViewActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("filepath", filepath);
        intent.putExtra("size", filepath.length);
        startActivity(intent);
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    private class CreationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filepath.length;
        }

        @Override
        public Object getItem(int position) {
            return filepath[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.creation_grid_row, parent, false);
            }
            ImageView imgCreation = convertView.findViewById(R.id.img_creationCR);
            Glide.with(CreationActivity.this).load(new File(filepath[position])).centerCrop().into(imgCreation);
            return convertView;
        }
    }
}

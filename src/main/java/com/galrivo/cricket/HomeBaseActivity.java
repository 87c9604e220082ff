package com.galrivo.cricket;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The frame every section screen shares: a toolbar with its title, the container that the screen
 * fills, and the retry and error views.
 */
public abstract class HomeBaseActivity extends AppCompatActivity {

    @BindView(R.id.container)
    FrameLayout frameLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_text)
    TextView textView;
    @BindView(R.id.retry_btn)
    ImageView retrybtn;
    @BindView(R.id.error_text)
    TextView error_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_base);
        ButterKnife.bind(this);
        // The toolbar takes this title when set as the action bar; title_text shows the screen's own.
        setTitle("");
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}

package base;

import androidx.appcompat.app.AppCompatActivity;

/** The base of every screen. */
public class BaseActivity extends AppCompatActivity {
}

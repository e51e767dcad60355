/*
 * Inflates R.layout.toolbar_back through DataBindingUtil as a TextCardBinding, sets its text
 * variable and checks that the label view shows it.
 */
package ir.ralvirel.bami;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.ralvirel.bami.binding.TextCardBinding;

/** The app's data-bound layouts go through DataBindingUtil, the app's mapper and its binding classes. */
public class BindingTest extends AppTest {
    @Test
    public void boundTextShowsAfterExecutePendingBindings() {
        TextCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.toolbar_back, null, false);
        binding.setText("بازگشت");
        // Data binding applies changes later by default. This call applies them now, so the label
        // can be read at once.
        binding.executePendingBindings();
        assertEquals("بازگشت", binding.label.getText().toString());
    }
}

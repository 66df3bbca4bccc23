package app.servicedialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterTextWatcherTest {

    @Test
    public void typingFiltersThePickerList() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(app, android.R.layout.simple_list_item_1,
                Arrays.asList("Ankara", "Antalya", "İzmir"));
        EditText search = new EditText(app);
        search.addTextChangedListener(new FilterTextWatcher(adapter, 0));

        search.setText("ant");
        ShadowLooper.idleMainLooper();

        assertEquals(1, adapter.getCount());
        assertEquals("Antalya", adapter.getItem(0));
    }
}

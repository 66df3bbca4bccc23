/*
 * Shows one intro page. newInstance stores the index under "page" in the arguments, which survive
 * the fragment being recreated by the system, and onCreateView reads that index back to pick the
 * image and title at the same position.
 */
package app.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrovio.turkiye.R;

/**
 * One page of the intro pager: an image and a title, chosen by the page index in the arguments.
 */
public final class IntroPageFragment extends Fragment {
    /**
     * IMAGES and TITLES are parallel arrays: entry i of each belongs to page i, so both must keep
     * the same length, and TITLES also fixes the page count.
     */
    public static final int[] IMAGES = {R.drawable.ic_device_information, R.drawable.ic_technic_service, R.drawable.ic_cargo_tracking};
    public static final String[] TITLES = {"Cihaz Bilgileri", "Servis Noktaları", "Ürün Takip"};

    public static IntroPageFragment newInstance(int page) {
        IntroPageFragment fragment = new IntroPageFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.intro_page, container, false);
        // Without arguments the first page is shown. An index past the end of either array throws
        // ArrayIndexOutOfBoundsException.
        int page = getArguments() != null ? getArguments().getInt("page") : 0;
        ((ImageView) view.findViewById(R.id.intro_image)).setImageResource(IMAGES[page]);
        ((TextView) view.findViewById(R.id.intro_title)).setText(TITLES[page]);
        return view;
    }
}

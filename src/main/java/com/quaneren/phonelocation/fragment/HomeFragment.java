/*
 * Home tab with a hidden find panel. The find button reveals the panel. Its two buttons pass the
 * trimmed number from the same field to MainActivity, either to look up an address or to add a
 * friend. isFindContainerOpen and closeFind let the activity close the panel, for example on Back.
 */
package com.quaneren.phonelocation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.EditText;

import com.quaneren.phonelocation.MainActivity;
import com.quaneren.phonelocation.R;

public class HomeFragment extends Fragment {
    private View findContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        findContainer = view.findViewById(R.id.findContainer);
        EditText etNumber = view.findViewById(R.id.etNumber);
        // The cast requires this fragment to be hosted by MainActivity.
        MainActivity activity = (MainActivity) getActivity();
        view.findViewById(R.id.btFind).setOnClickListener(v -> findContainer.setVisibility(View.VISIBLE));
        view.findViewById(R.id.btFindAddress).setOnClickListener(
                v -> activity.findAddress(etNumber.getText().toString().trim()));
        view.findViewById(R.id.btAddFriend).setOnClickListener(
                v -> activity.showAddFriendDialog(etNumber.getText().toString().trim()));
        return view;
    }

    public boolean isFindContainerOpen() {
        // The null check covers calls made before onCreateView has run.
        return findContainer != null && findContainer.getVisibility() == View.VISIBLE;
    }

    public void closeFind() {
        findContainer.setVisibility(View.GONE);
    }
}

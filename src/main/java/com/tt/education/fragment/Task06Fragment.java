/*
 * Shows one image from a URL and hides the image view when the URL is an empty string.
 */
package com.tt.education.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tt.education.R;
import com.tt.education.utils.Tools;

public class Task06Fragment extends Fragment {
    String imgurl;

    /**
     * Needed so the system can re-create the fragment; the URL is then restored from the
     * arguments.
     */
    public Task06Fragment() {
    }

    public Task06Fragment(String imgurl) {
        this.imgurl = imgurl;
        // Kept in the arguments too, so that a fragment the system re-creates shows the same picture.
        Bundle arguments = new Bundle();
        arguments.putString("imgurl", imgurl);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.task_fragment, container, false);
        ImageView img = view.findViewById(R.id.img);
        // After re-creation through the no-arg constructor the field is null, so the URL is read
        // back from the arguments set by the other constructor.
        if (imgurl == null && getArguments() != null) {
            imgurl = getArguments().getString("imgurl");
        }
        // An empty string hides the image; any other value sizes the view with
        // Tools.setImageViewSize and then loads the URL into it with Tools.loadImg.
        if ("".equals(imgurl)) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(getActivity(), img);
            Tools.loadImg(getContext(), imgurl, img);
        }
        return view;
    }
}

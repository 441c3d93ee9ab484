// Stand-in for Aurora IMUI (cn.jiguang.imui), written from the app's calls.
// The photo panel: the pictures and videos on the phone (the Pictures and Movies folders of the
// shared storage), newest first, one row each with its file name; a tap selects or unselects it.
// The chat input's send button sends the selected ones (ChatInputView).
package cn.jiguang.imui.chatinput.photo;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import cn.jiguang.imui.chatinput.model.FileItem;

public class SelectPhotoView extends LinearLayout {

    private final List<FileItem> selected = new ArrayList<>();

    public SelectPhotoView(Context context) {
        this(context, null);
    }

    public SelectPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Lists the phone's pictures and videos again; nothing is selected. */
    public void load() {
        removeAllViews();
        selected.clear();
        List<FileItem> items = new ArrayList<>();
        add(items, Environment.DIRECTORY_PICTURES, FileItem.Type.Image);
        add(items, Environment.DIRECTORY_MOVIES, FileItem.Type.Video);
        items.sort(Comparator.comparingLong((FileItem item) -> new File(item.getFilePath()).lastModified()).reversed());
        for (FileItem item : items) {
            CheckBox row = new CheckBox(getContext());
            row.setText(new File(item.getFilePath()).getName());
            row.setOnCheckedChangeListener((v, checked) -> {
                if (checked) selected.add(item);
                else selected.remove(item);
            });
            addView(row);
        }
    }

    private static void add(List<FileItem> items, String folder, FileItem.Type type) {
        File[] files = Environment.getExternalStoragePublicDirectory(folder).listFiles(File::isFile);
        if (files == null) return;
        for (File f : files) items.add(new FileItem(f.getAbsolutePath(), type));
    }

    /** The chosen pictures and videos, in the order they were chosen. */
    public List<FileItem> getSelectFiles() {
        return new ArrayList<>(selected);
    }
}

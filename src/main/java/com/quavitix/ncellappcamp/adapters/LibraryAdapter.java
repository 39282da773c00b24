/*
 * Lists libraries in a ListView, one row per item, with the name as the title and a credit line
 * built from the author and licence.
 */
package com.quavitix.ncellappcamp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.adapters.listitem.LibraryItem;

import java.util.List;

public class LibraryAdapter extends ArrayAdapter<LibraryItem> {

    final String COPYRIGHT = "© ";
    final String SEPARATOR = " - ";

    public LibraryAdapter(Context context, List<LibraryItem> libraryItems) {
        super(context, R.layout.view_library, libraryItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled. A new row is inflated and its views are looked up once, with the
        // holder stored as the view's tag. A reused row gets its holder back from the tag, which
        // avoids repeated findViewById calls.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.view_library, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.lib_name);
            viewHolder.description = (TextView) convertView.findViewById(R.id.lib_description);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.title.setText(getItem(position).getName());
        String author = getItem(position).getAuthor();
        String licence = getItem(position).getLicence();
        // For author X and licence Y the line reads "© X - Y"; a null author or licence appears as
        // the text null.
        viewHolder.description.setText(COPYRIGHT + author + SEPARATOR + licence);

        return convertView;
    }

    private class ViewHolder {
        TextView title;
        TextView description;
    }

}

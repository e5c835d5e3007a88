/*
 * Flattens several adapters into one list, putting one header row in front of each section's rows.
 * Every position lookup walks the sections in order. It subtracts each section's row count plus
 * one for its header until the position falls inside a section. Sections and headers must
 * therefore be added together through addSection, so that they stay in step by index. View types
 * are 0 for headers, and each section gets a running offset so that every section's own types stay
 * distinct.
 */
package ds.alarmtalks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of sections: each section is one header row (option_list_header) followed by the rows
 * of its own adapter. Positions count the headers, so the first section's rows start at 1.
 */
public class OptionSectionedAdapter extends BaseAdapter {

	private static final int TYPE_HEADER = 0;

	/**
	 * Parallel to headers: index i in both lists belongs to the same section.
	 */
	private final List<Adapter> sections = new ArrayList<Adapter>();
	private final ArrayAdapter<String> headers;

	public OptionSectionedAdapter(Context context) {
		// Header rows are drawn by this plain string adapter with the header layout, and its
		// getView is reused for them.
		headers = new ArrayAdapter<String>(context, R.layout.option_list_header);
	}

	public void addSection(String section, Adapter adapter) {
		headers.add(section);
		sections.add(adapter);
	}

	public Object getItem(int position) {
		for (int section = 0; section < sections.size(); section++) {
			Adapter adapter = sections.get(section);
			// Each section spans its rows plus its header. With sections of 3 and 2 rows, position
			// 5 skips the first section's 4 positions and becomes 1 in the second section, which
			// is that section's first row.
			int size = adapter.getCount() + 1;
			if (position == 0) return headers.getItem(section);
			if (position < size) return adapter.getItem(position - 1);
			position -= size;
		}
		// Positions past the last section have no item.
		return null;
	}

	public int getCount() {
		int total = 0;
		for (Adapter adapter : sections) {
			total += adapter.getCount() + 1;
		}
		return total;
	}

	@Override
	public int getViewTypeCount() {
		// Starts at 1 for the header type that all sections share.
		int total = 1;
		for (Adapter adapter : sections) {
			total += adapter.getViewTypeCount();
		}
		return total;
	}

	@Override
	public int getItemViewType(int position) {
		// Section types are shifted past the header type and past all earlier sections' types.
		// With sections of 2 and 1 types, the second section's type 0 becomes 3.
		int type = 1;
		for (Adapter adapter : sections) {
			int size = adapter.getCount() + 1;
			if (position == 0) return TYPE_HEADER;
			if (position < size) return type + adapter.getItemViewType(position - 1);
			position -= size;
			type += adapter.getViewTypeCount();
		}
		return -1;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows are not clickable. This relies on only headers having type 0, which holds
		// because section types start at 1.
		return getItemViewType(position) != TYPE_HEADER;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		int sectionnum = 0;
		for (Adapter adapter : sections) {
			int size = adapter.getCount() + 1;
			// convertView goes to whichever adapter owns the row; the per-type numbering keeps a
			// recycled header view from being handed to a section adapter, and the reverse.
			if (position == 0) return headers.getView(sectionnum, convertView, parent);
			if (position < size) return adapter.getView(position - 1, convertView, parent);
			position -= size;
			sectionnum++;
		}
		return null;
	}

	public long getItemId(int position) {
		// The flat position doubles as the id, so an id shifts when rows are added before it.
		return position;
	}
}

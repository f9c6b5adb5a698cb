/*
 * Provides three swipeable pages for a single task: its details, its template in update mode, and
 * its document list. Any other position falls back to a details page. getItemPosition always
 * returns POSITION_NONE, so every notifyDataSetChanged makes the ViewPager discard its pages and
 * rebuild them with getItem.
 */
package es.braratra.bebeyond.ui.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.ui.fragment.DocumentListFragment;
import es.braratra.bebeyond.ui.fragment.TaskDetailFragment;
import es.braratra.bebeyond.ui.fragment.TaskTemplateFragment;

public class TaskDetailAdapterAdapter extends FragmentStatePagerAdapter {

	private final Context context;
	private TaskDTO task;

	/**
	 * [Constructor]
	 *
	 * @param fm Fragment manager which provide fragments for the {@link android.support.v4.view.ViewPager}.
	 * @param context context where adapter was used
	 * @param task task shown in the pages
	 */
	public TaskDetailAdapterAdapter(FragmentManager fm, Context context, TaskDTO task) {
		super(fm);
		this.context = context;
		this.task = task;
	}

	@Override
	public int getCount() {
		return 3;
	}
	
	@Override
	public int getItemPosition(Object object) {
	    // Without POSITION_NONE, pages that already exist would keep showing the old task data
	    // after a data change.
	    return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return TaskDetailFragment.newInstance(task);
		case 1:
			return TaskTemplateFragment.newInstance(task, TaskDTO.MODE_UPDATE);
		case 2:
			return DocumentListFragment.newInstance(task,"0");
		// getCount is 3, so the pager never asks for a position outside 0 to 2.
		default:
			return TaskDetailFragment.newInstance(task);
		}
	}
}

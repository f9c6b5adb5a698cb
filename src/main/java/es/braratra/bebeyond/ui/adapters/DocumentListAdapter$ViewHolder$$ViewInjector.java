/*
 * Binds the eight view fields of a DocumentListAdapter.ViewHolder to the views with matching ids
 * inside source, and clears them again. inject looks up each id through the ButterKnife finder and
 * casts the result to the field's widget type. findRequiredView fails when an id is absent, and
 * the quoted field name is used to describe that failure. reset nulls the same eight fields so the
 * holder no longer holds references to the row's views.
 */
package es.braratra.bebeyond.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class DocumentListAdapter$ViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.adapters.DocumentListAdapter.ViewHolder target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_doc_name, "field 'tvDocName'");
		target.tvDocName = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_doc_tam, "field 'tvDocTam'");
		target.tvDocTam = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_doc_type, "field 'tvDocType'");
		target.tvDocType = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_doc_subType, "field 'tvDocSubtype'");
		target.tvDocSubtype = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_doc_date, "field 'tvDocDate'");
		target.tvDocDate = (TextView) view;
		view = finder.findRequiredView(source, R.id.iv_doc_download, "field 'ivDocDownload'");
		target.ivDocDownload = (ImageView) view;
		view = finder.findRequiredView(source, R.id.iv_delete_doc, "field 'ivDeleteDoc'");
		target.ivDeleteDoc = (ImageView) view;
		// Despite its click-oriented name, this id is cast to a TextView, so the layout must
		// declare it as one.
		view = finder.findRequiredView(source, R.id.onclickDocument, "field 'onclickDocument'");
		target.onclickDocument = (TextView) view;
	}

	public static void reset(es.braratra.bebeyond.ui.adapters.DocumentListAdapter.ViewHolder target)
	{
		target.tvDocName = null;
		target.tvDocTam = null;
		target.tvDocType = null;
		target.tvDocSubtype = null;
		target.tvDocDate = null;
		target.ivDocDownload = null;
		target.ivDeleteDoc = null;
		target.onclickDocument = null;
	}
}

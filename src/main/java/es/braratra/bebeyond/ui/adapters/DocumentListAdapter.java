/*
 * Shows a task's documents as list rows, each with name, size, type, subtype and upload date, plus
 * download and delete actions. The constructor injects dependencies and, when a fragment is given,
 * asks the datasource for the documents of typeFunctionality and id. Rows appear only once addData
 * has appended results to dataSet and the list has been notified. getView binds a recycled or new
 * row through a ViewHolder. Opening and downloading are sent to the fragment, while deleting first
 * asks for confirmation and then calls the datasource with the stored client, user, functionality
 * and id values.
 */
package es.braratra.bebeyond.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Bus;

import es.braratra.bebeyond.BeBeyondApplication;
import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.DocumentDatasource;
import es.braratra.bebeyond.service.dto.ws.DocumentacionGeneralDTO;
import es.braratra.bebeyond.ui.fragment.DocumentListFragment;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Adapter which show documents list.
 */
public class DocumentListAdapter extends BaseAdapter implements ListAdapter {

	public static final String OBJECT_PARAM = "OBJECT_PARAM";

	@Inject
	Bus bus;

	@Inject
	DocumentDatasource documentDatasource;

	/**
	 * The constructor overwrites the injected value with its own argument, so that argument is
	 * what the click handlers use.
	 */
	@Inject
	DocumentListFragment documentListFragment;

	private String typeFunctionality;
	private Integer id;
	private Integer idClienteAplicacion;
	private Integer idUsuario;
	private LayoutInflater inflater;
	private SimpleDateFormat dateTimeFormat;
	private Context context;
	private MaterialDialog materialDialog;
	private List<DocumentacionGeneralDTO> dataSet;

	public DocumentListAdapter(Context context, final DocumentListFragment documentListFragment, String typeFunctionality,
			Integer id, Integer idClienteAplicacion, Integer idUsuario) {
		// Injection has to come first, since documentDatasource is used a few lines below.
		BeBeyondApplication.get(context).inject(this);

		this.inflater = LayoutInflater.from(context);
		this.dataSet = new ArrayList<>();
		this.context = context;
		this.documentListFragment = documentListFragment;
		this.typeFunctionality = typeFunctionality;
		this.id = id;
		this.idClienteAplicacion = idClienteAplicacion;
		this.idUsuario = idUsuario;
		// Only a request is made here; nothing is put into dataSet, which stays empty until
		// addData is called.
		if( documentListFragment!=null ) {
			   documentDatasource.getDocuments(typeFunctionality, id);
		}

		dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

	}

	@Override
	public int getCount() {
		return dataSet.size();
	}

	@Override
	public Object getItem(int position) {
		return dataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they do not stay tied to a document when the list changes.
		return position;
	}

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row;
		final DocumentListAdapter.ViewHolder holder;
		// A null convertView means a fresh row has to be inflated and its holder created and
		// stored as the tag; otherwise the holder stored in the recycled row's tag is reused.
		if (convertView == null) {
			row = inflater.inflate(R.layout.row_document, parent, false);

			holder = new DocumentListAdapter.ViewHolder(row);

			row.setTag(holder);
		} else {
			row = convertView;
			holder = (DocumentListAdapter.ViewHolder) row.getTag();
		}

		final DocumentacionGeneralDTO documentacionGeneralDTO = dataSet.get(position);

		if (documentacionGeneralDTO != null) {

			// Listeners are replaced on every bind so that a recycled row acts on the document now
			// at this position, not the one it showed before.
			holder.onclickDocument.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					documentListFragment.openFileFromGoogleDrive(documentacionGeneralDTO.getName(),documentacionGeneralDTO.getDriveId());
				}
			});
			// The text fields are cleared first so a recycled row never shows the previous
			// document's details.
			holder.tvDocName.setText("");
			holder.tvDocTam.setText("");
			holder.tvDocType.setText("");
			holder.tvDocSubtype.setText("");
			holder.tvDocDate.setText("");
			if (documentacionGeneralDTO.getName() != null && !TextUtils.isEmpty(documentacionGeneralDTO.getName())) {
				holder.tvDocName.setText(documentacionGeneralDTO.getName());
			}

			if (documentacionGeneralDTO.getTamFile() != null) {
				String formatTamFIle = readableFileSize(documentacionGeneralDTO.getTamFile().longValue());
				holder.tvDocTam.setText(formatTamFIle);
			}

			if (documentacionGeneralDTO.getTypeFile() != null && !TextUtils.isEmpty(documentacionGeneralDTO.getTypeFile())) {
				holder.tvDocType.setText(documentacionGeneralDTO.getTypeFile());
			}

			if (documentacionGeneralDTO.getSubTypeFile() != null && !TextUtils.isEmpty(documentacionGeneralDTO.getSubTypeFile())) {
				holder.tvDocSubtype.setText(documentacionGeneralDTO.getSubTypeFile());
			}

			if (documentacionGeneralDTO.getUploadDate() != null) {
				holder.tvDocDate.setText(dateTimeFormat.format(documentacionGeneralDTO.getUploadDate()));
			}

			// Both action icons get a gray tint on every bind, whether the row is new or recycled.
			holder.ivDocDownload.setColorFilter(Color.GRAY);
			holder.ivDocDownload.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					documentListFragment.setRefreshing();
					Toast.makeText(context,context.getString(R.string.download)+" "+ documentacionGeneralDTO.getName(),Toast.LENGTH_LONG).show();
					documentListFragment.downloadFile(documentacionGeneralDTO.getDriveId());
				}
			});

			holder.ivDeleteDoc.setColorFilter(Color.GRAY);

			holder.ivDeleteDoc.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {

					// Deleting asks for confirmation first; cancelling just closes the dialog.
					materialDialog = new MaterialDialog.Builder(context).title(R.string.attention)
							.negativeText(R.string.cancel)
							.negativeColor(Color.BLACK)
							.positiveText(R.string.ok)
							.onPositive(new MaterialDialog.SingleButtonCallback() {
								@Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
										documentListFragment.setRefreshing();
										// getId() must be non-null here, because it is unboxed
										// with intValue().
										documentDatasource.deleteDocument(documentacionGeneralDTO.getId().intValue(),idClienteAplicacion,idUsuario,typeFunctionality,id);
								}
							})
							.content(context.getString(R.string.delete_document))
							.build();
					materialDialog.show();

				}
			});

		}

		return row;
	}

	/**
	 * Chooses the unit as floor(log base 1024 of size) and formats with thousands grouping and at
	 * most one decimal. For 1536: log10(1536)/log10(1024) ≈ 1.06, giving index 1 and 1536/1024 =
	 * 1.5, so the result is "1.5 kB". For 1023 the index is 0, giving "1,023 B". Separators follow
	 * the default locale.
	 */
	public static String readableFileSize(long size) {

		// log10 is undefined for zero and negative numbers, so those sizes return "0" early.
		if (size <= 0)
			return "0";

		final String[] units = new String[] { "B", "kB", "MB", "GB", "TB" };
		int digitGroups = (int) (Math.log10(size) / Math.log10(1024));

		DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");

		return decimalFormat.format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	}


	/**
	 * Appends without clearing or notifying, so repeated calls accumulate, and the list refreshes
	 * only when notifyDataSetChanged is called.
	 */
	public void addData(List<DocumentacionGeneralDTO> documentacion) {

		dataSet.addAll(documentacion);


	}

	/**
	 * View holder used for {@link android.widget.ListView} optimization.
	 */
	class ViewHolder {

		@InjectView(R.id.tv_doc_name) public TextView tvDocName;
		@InjectView(R.id.tv_doc_tam) public TextView tvDocTam;
		@InjectView(R.id.tv_doc_type) public TextView tvDocType;
		@InjectView(R.id.tv_doc_subType) public TextView tvDocSubtype;
		@InjectView(R.id.tv_doc_date) public TextView tvDocDate;
		@InjectView(R.id.iv_doc_download) public ImageView ivDocDownload;
		@InjectView(R.id.iv_delete_doc) public ImageView ivDeleteDoc;
		@InjectView(R.id.onclickDocument) public TextView onclickDocument;

		/**
		 * ButterKnife.inject fills the annotated fields from the row's child views.
		 */
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}

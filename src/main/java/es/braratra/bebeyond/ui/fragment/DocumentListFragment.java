/*
 * Lists, opens, downloads and uploads the documents of one task, and reloads the list when a
 * delete is reported. Each DocumentDatasource call answers later through a bus event. An upload
 * runs as a chain: onActivityResult keeps the image in uploadUri and asks for the types, the type
 * dialog asks for the subtypes, the subtype dialog calls upload, and its response reloads the
 * list. openDriveId marks the download that should be opened when it arrives. The swipe-refresh
 * state shows that a call is running, and onResultFailure uses it to decide whether an error
 * belongs to this list.
 */
package es.braratra.bebeyond.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.DocumentDatasource;
import es.braratra.bebeyond.service.dto.ws.DocumentTypeDTO;
import es.braratra.bebeyond.service.dto.ws.DownloadDocumentDTO;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.task.events.DeleteResponseAvailableEvent;
import es.braratra.bebeyond.task.events.DocumentsAvailableEvent;
import es.braratra.bebeyond.task.events.DocumentsDownloadAvailableEvent;
import es.braratra.bebeyond.task.events.DocumentsSubtypeAvailableEvent;
import es.braratra.bebeyond.task.events.DocumentsTypeAvailableEvent;
import es.braratra.bebeyond.task.events.ResponseAvailableEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.adapters.DocumentListAdapter;
import es.braratra.utils.CameraUtils;
import es.braratra.utils.SessionUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit.mime.TypedFile;

/**
 * The documents of an object (a task: the third tab of its detail): lists them, opens and
 * downloads one, deletes one, and uploads a photo from the camera or an image from the gallery
 * with the type and subtype chosen from their lists.
 */
public class DocumentListFragment extends DataFragment {

    public static final String TASK_PARAM = "TASK_PARAM";
    /**
     * Handed unchanged to the adapter and to uploadDocuments.
     */
    public static final String TYPE_FUNCTIONALITY_PARAM = "TYPE_FUNCTIONALITY_PARAM";

    /**
     * Filled by the InjectAdapter's injectMembers. onCreate reads sessionUser, so injection must
     * be done by then.
     */
    @Inject
    DocumentDatasource documentDatasource;

    @Inject
    CameraUtils cameraUtils;

    @Inject
    SessionUser sessionUser;

    @InjectView(R.id.lv_documents) ListView lvDocuments;
    @InjectView(R.id.tv_empty_documents) TextView tvEmptyDocuments;

    private TaskDTO task;
    private String typeFunctionality;
    /**
     * Both ids stay null when no user is in session or the user lacks the id.
     */
    private Integer idClienteAplicacion;
    private Integer idUsuario;
    /**
     * Replaced on every load, so events always reach the newest adapter.
     */
    private DocumentListAdapter adapter;

    /** The image picked or taken for an upload, until its subtype is chosen and it is sent. */
    private Uri uploadUri;
    /** The document to hand to a viewer once its download arrives. */
    private String openDriveId;

    public static DocumentListFragment newInstance(TaskDTO task, String typeFunctionality) {
        DocumentListFragment fragment = new DocumentListFragment();
        Bundle args = new Bundle();
        args.putSerializable(TASK_PARAM, task);
        args.putString(TYPE_FUNCTIONALITY_PARAM, typeFunctionality);
        fragment.setArguments(args);
        return fragment;
    }

    public DocumentListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            task = (TaskDTO) getArguments().getSerializable(TASK_PARAM);
            typeFunctionality = getArguments().getString(TYPE_FUNCTIONALITY_PARAM);
        }
        UserDTO user = sessionUser.getUser(UserDTO.class);
        if (user != null) {
            idUsuario = user.getId() != null ? user.getId().intValue() : null;
            idClienteAplicacion = user.getIdClientApplication() != null ? user.getIdClientApplication().intValue() : null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // With zero rows the list hides itself and shows this text instead.
        lvDocuments.setEmptyView(tvEmptyDocuments);
        // Runs here and not in onCreate because the list view exists only once super.onCreateView
        // has bound the views.
        loadDocuments();
        return rootView;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_document_list;
    }

    /**
     * The adapter asks for the documents when it is built and has no way to be emptied, so each
     * load builds a new one.
     */
    private void loadDocuments() {
        setRefreshing();
        // Needs a task with an id, so the fragment must come from newInstance with one. The new
        // adapter starts the request whose answer arrives in onDocumentsAvailable.
        adapter = new DocumentListAdapter(getActivity(), this, typeFunctionality, task.getId().intValue(),
                idClienteAplicacion, idUsuario);
        lvDocuments.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        loadDocuments();
    }

    /**
     * Downloads the document and, when it arrives, hands it to a viewer.
     */
    public void openFileFromGoogleDrive(String name, String driveId) {
        // Only the latest open is remembered: if a second open comes before the first download
        // arrives, the earlier file is only saved and its path shown.
        openDriveId = driveId;
        setRefreshing();
        Toast.makeText(getActivity(), getString(R.string.opening_document, name), Toast.LENGTH_SHORT).show();
        downloadFile(driveId);
    }

    public void downloadFile(String driveId) {
        // Called alone, the refreshing state is not set, so the arriving file is only saved and a
        // failure of this call is not shown by onResultFailure.
        documentDatasource.downloadDocument(driveId, idUsuario);
    }

    @OnClick(R.id.upload_document_btn)
    public void onUploadClick() {
        // The chooser's answer comes back in onActivityResult as REQUEST_IMAGE_CAPTURE or
        // SELECT_PICTURE.
        cameraUtils.displayChooser(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves uploadUri as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CameraUtils.REQUEST_IMAGE_CAPTURE) {
            // The capture's Intent is not read; the photo's Uri comes from cameraUtils.
            uploadUri = cameraUtils.getLastPhotoUri();
        } else if (requestCode == CameraUtils.SELECT_PICTURE && data != null && data.getData() != null) {
            uploadUri = data.getData();
        } else {
            // Any other request code belongs to something else, so no upload starts.
            return;
        }
        // Next: the type, then the subtype, then the upload.
        setRefreshing();
        documentDatasource.getTypeDocuments();
    }

    /**************
     * BUS LISTENERS
     **************/

    @Subscribe
    public void onDocumentsAvailable(DocumentsAvailableEvent event) {
        stopRefreshing();
        // A null list adds nothing, but the notify below still runs, so the refresh ends and the
        // empty view can show.
        if (event.getDocumentacion() != null) {
            adapter.addData(event.getDocumentacion());
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onDocumentsTypeAvailable(DocumentsTypeAvailableEvent event) {
        stopRefreshing();
        // A types event with no image waiting opens no dialog.
        if (uploadUri == null) {
            return;
        }
        final List<DocumentTypeDTO> types = event.getTipoDocumentacion();
        new MaterialDialog.Builder(getActivity())
                .title(R.string.document_type)
                .items(names(types))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        setRefreshing();
                        // which indexes types in the same order that names built the dialog items.
                        documentDatasource.getSubTypeDocuments(types.get(which).getId());
                    }
                })
                .negativeText(R.string.cancel)
                .show();
    }

    @Subscribe
    public void onDocumentsSubtypeAvailable(DocumentsSubtypeAvailableEvent event) {
        stopRefreshing();
        // As with types, a subtypes event with no image waiting is ignored.
        if (uploadUri == null) {
            return;
        }
        final List<DocumentTypeDTO> subtypes = event.getSubTipoDocumentacion();
        new MaterialDialog.Builder(getActivity())
                .title(R.string.document_subtype)
                .items(names(subtypes))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        upload(subtypes.get(which));
                    }
                })
                .negativeText(R.string.cancel)
                .show();
    }

    @Subscribe
    public void onUploadResponse(ResponseAvailableEvent event) {
        // Any ResponseAvailableEvent seen while this fragment is registered is taken as a finished
        // upload.
        Toast.makeText(getActivity(), R.string.document_uploaded, Toast.LENGTH_SHORT).show();
        loadDocuments();
    }

    @Subscribe
    public void onDeleteResponse(DeleteResponseAvailableEvent event) {
        Toast.makeText(getActivity(), R.string.document_deleted, Toast.LENGTH_SHORT).show();
        // The delete itself is started elsewhere; this fragment only reports it and reloads.
        loadDocuments();
    }

    @Subscribe
    public void onDocumentDownloaded(DocumentsDownloadAvailableEvent event) {
        stopRefreshing();
        DownloadDocumentDTO download = event.getDownloadFile();
        File file = save(download);
        // save returns null when the folder or the write fails, or when the content is not valid
        // Base64.
        if (file == null) {
            Toast.makeText(getActivity(), R.string.document_not_saved, Toast.LENGTH_LONG).show();
        } else if (download.getDriveId() != null && download.getDriveId().equals(openDriveId)) {
            openDriveId = null;
            open(file, download.getMimeType());
        } else {
            Toast.makeText(getActivity(), getString(R.string.document_downloaded, file.getAbsolutePath()), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void onResultFailure(WsFailureErrorEvent event) {
        // Failures of the other tabs' calls reach here too; only one while this list is busy is shown.
        if (swipeRefreshLayout == null || !swipeRefreshLayout.isRefreshing()) {
            return;
        }
        stopRefreshing();
        // Clears the pending open, so a later download of the same document is only saved.
        openDriveId = null;
        new MaterialDialog.Builder(getActivity())
                .title(R.string.attention)
                .content(event.getErrorMessage())
                .negativeText(R.string.ok)
                .show();
    }

    /*******
     * FILES
     ******/

    private static CharSequence[] names(List<DocumentTypeDTO> types) {
        // Kept in list order, so the dialog's index maps back to the same DocumentTypeDTO.
        CharSequence[] names = new CharSequence[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).getName();
        }
        return names;
    }

    /**
     * Sends the image in uploadUri as a document of this object with the given subtype.
     */
    private void upload(DocumentTypeDTO subtype) {
        String mimeType = "file".equals(uploadUri.getScheme()) ? cameraUtils.getMimeTypeFromUrl(uploadUri.toString())
                : cameraUtils.getMimeTypeFromUri(uploadUri);
        if (mimeType == null) {
            // An unknown type is still sent, as a generic binary file.
            mimeType = "application/octet-stream";
        }
        File file = fileOf(uploadUri, mimeType);
        // Cleared before the read, even if the read fails, so later type or subtype events open no
        // dialogs until a new image is picked.
        uploadUri = null;
        if (file == null) {
            Toast.makeText(getActivity(), R.string.document_not_read, Toast.LENGTH_LONG).show();
            return;
        }
        setRefreshing();
        documentDatasource.uploadDocuments(new TypedFile(mimeType, file), typeFunctionality, String.valueOf(subtype.getId()),
                String.valueOf(task.getId()), String.valueOf(idClienteAplicacion), String.valueOf(idUsuario));
    }

    /**
     * The file behind a file:// Uri, or a copy in the cache of what a content:// Uri holds.
     */
    private File fileOf(Uri uri, String mimeType) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        // For image/jpeg the name is image_ plus the time to the second plus .jpg; two copies made
        // in the same second share one file.
        String name = "image_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
                + (extension != null ? "." + extension : "");
        File file = new File(getActivity().getCacheDir(), name);
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null; that is treated as a read failure.
            if (in == null) {
                throw new IOException("No content");
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB blocks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("Document upload", "Cannot read " + uri, e);
            // A partly written copy stays in the cache; the null makes upload show
            // document_not_read.
            return null;
        }
        return file;
    }

    /**
     * Writes a downloaded document to the app's download folder, one folder per drive id.
     */
    private File save(DownloadDocumentDTO download) {
        // Keeping one folder per drive id lets two documents with the same name live side by side;
        // downloading the same document again overwrites its file.
        File dir = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), download.getDriveId());
        dir.mkdirs();
        File file = new File(dir, download.getName());
        try (OutputStream out = new FileOutputStream(file)) {
            // The content arrives as Base64 text; bad input makes decode throw
            // IllegalArgumentException, which is caught below.
            out.write(Base64.decode(download.getContent(), Base64.DEFAULT));
        } catch (IOException | IllegalArgumentException e) {
            Log.e("Document download", "Cannot save " + download.getName(), e);
            return null;
        }
        return file;
    }

    /**
     * Hands the file to an app that views its MIME type (by its extension when none came).
     */
    private void open(File file, String mimeType) {
        if (mimeType == null) {
            // For report.pdf the extension pdf gives application/pdf; an unknown extension leaves
            // the type null.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType);
        // Lets the viewer read the file it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Without this check, starting an Intent that no installed app handles would throw.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_app_to_open, file.getName()), Toast.LENGTH_LONG).show();
        }
    }
}

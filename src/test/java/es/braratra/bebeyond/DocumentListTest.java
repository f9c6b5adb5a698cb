/*
 * Robolectric tests for the documents tab of a task's detail, covering listing, opening,
 * downloading, uploading from the gallery or the camera, and deleting. Before each test, task 1 is
 * fetched with GetTaskByIdCloudJob and shown in TaskDetailActivity, the documents tab is opened,
 * and the test waits until its two seeded documents are listed. Tests then click rows and dialog
 * buttons, await the event the matching job posts, and check the list, the intents the activity
 * started, and the server's documents table. Helpers register fake apps in the package manager and
 * a gallery content provider, and pick list-dialog items by their text.
 */
package es.braratra.bebeyond;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.task.events.DeleteResponseAvailableEvent;
import es.braratra.bebeyond.task.events.DocumentsAvailableEvent;
import es.braratra.bebeyond.task.events.DocumentsDownloadAvailableEvent;
import es.braratra.bebeyond.task.events.ResponseAvailableEvent;
import es.braratra.bebeyond.task.events.TaskCreateSuccessEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.task.jobs.GetTaskByIdCloudJob;
import es.braratra.bebeyond.ui.activities.TaskDetailActivity;
import es.braratra.bebeyond.ui.fragment.DocumentListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A task's documents (the third tab of the task detail) on the server stand-in: list, open,
 * download, upload from the gallery or the camera, delete.
 */
public class DocumentListTest extends AppTestCase {

    /**
     * These three fields are set by openTaskDocuments before each test and read by every test and
     * helper.
     */
    private Activity activity;
    private DocumentListFragment fragment;
    private ListView list;

    @Before
    public void openTaskDocuments() {
        login();
        GetTaskByIdCloudJob job = get(GetTaskByIdCloudJob.class);
        // The job is run directly so the activity gets task 1 in the same form the app passes it.
        job.init(1);
        TaskDTO task = run(job, TaskCreateSuccessEvent.class).getTaskDTO();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class);
        intent.putExtra(TaskDetailActivity.TASK_PARAM, task);
        activity = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        // Clicking this view switches the detail to its documents tab.
        activity.findViewById(R.id.ll_doc).performClick();
        // The document fragment sits in a child fragment manager and appears later, so the lambda
        // stores it once it exists and has a view.
        idleUntil(() -> (fragment = documentFragment()) != null && fragment.getView() != null);
        list = (ListView) fragment.getView().findViewById(R.id.lv_documents);
        await(DocumentsAvailableEvent.class);
        // Both awaits are needed: the event marks the load, and the adapter fills with the two
        // rows after it.
        idleUntil(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void listsTheTaskDocumentsWithNameSizeTypeSubtypeAndDate() {
        View row = row(0);
        assertEquals("acta_visita.txt", text(row, R.id.tv_doc_name));
        // The size label uses the unit "B" for small sizes.
        assertEquals("63 B", text(row, R.id.tv_doc_tam));
        assertEquals("Comercial", text(row, R.id.tv_doc_type));
        assertEquals("Acta de visita", text(row, R.id.tv_doc_subType));
        assertEquals("02/12/2024", text(row, R.id.tv_doc_date));
        assertEquals("pedido.csv", text(row(1), R.id.tv_doc_name));
    }

    @Test
    public void opensADocumentInAViewerByItsMimeType() throws Exception {
        // Registers an app for text/plain viewing so the app's view intent resolves to an
        // activity.
        installApp(Intent.ACTION_VIEW, "text/plain");
        row(0).findViewById(R.id.onclickDocument).performClick();
        await(DocumentsDownloadAvailableEvent.class);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // The file the view intent points at holds the decoded content seeded for drive-1.
        assertEquals(seededText("drive-1"), new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void downloadsADocumentIntoTheDownloadFolder() throws Exception {
        row(1).findViewById(R.id.iv_doc_download).performClick();
        await(DocumentsDownloadAvailableEvent.class);
        // Idles so the toast posted after the download shows before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Saved under the download folder, in a subfolder named after the document's driveId, with
        // its own file name.
        File saved = new File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "drive-2/pedido.csv");
        assertEquals(seededText("drive-2"), new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved.getAbsolutePath()));
        // A download only saves and notifies; no viewer is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void uploadsAGalleryImageWithTheChosenTypeAndSubtype() {
        // Seven bytes, so the row shows "7 B".
        byte[] image = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, 4};
        // Registers GalleryProvider under the "gallery" authority, so resolving the picked uri's
        // type gives image/jpeg.
        Robolectric.setupContentProvider(GalleryProvider.class, "gallery");
        Uri picked = Uri.parse("content://gallery/images/7");
        // The content resolver serves these exact bytes for the picked uri.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        // Maps jpg to image/jpeg, which the stored MIME type below relies on.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");

        fragment.getView().findViewById(R.id.upload_document_btn).performClick();
        // The neutral action chooses the gallery, and the positive one the camera.
        latestDialog().getActionButton(DialogAction.NEUTRAL).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Returns the picked uri as the chooser's result, as a gallery would.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));

        // The type dialog is followed by a subtype dialog, each picked by its text.
        pick("Fotografía");
        pick("Producto");
        // The uploaded name is image_ followed by eight digits, an underscore, six digits and
        // .jpg.
        assertTrue(uploadedMessage().matches("Documento image_\\d{8}_\\d{6}\\.jpg subido"));

        idleUntil(() -> list.getAdapter().getCount() == 3);
        View row = row(2);
        assertEquals("7 B", text(row, R.id.tv_doc_tam));
        assertEquals("Fotografía", text(row, R.id.tv_doc_type));
        assertEquals("Producto", text(row, R.id.tv_doc_subType));
        // The new document is stored with id 4 and linked to task 1 through idObjeto.
        JsonObject stored = server.find("documents", "id", 4);
        assertEquals("1", stored.get("idObjeto").getAsString());
        assertEquals("image/jpeg", stored.get("tipoMime").getAsString());
        // The content is stored as the Base64 of the exact bytes read from the gallery.
        assertEquals(Base64.getEncoder().encodeToString(image), stored.get("contenido").getAsString());
    }

    @Test
    public void uploadsACameraPhoto() throws Exception {
        // A camera app must be registered for the capture intent to resolve; no MIME type is
        // needed.
        installApp(MediaStore.ACTION_IMAGE_CAPTURE, null);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");

        fragment.getView().findViewById(R.id.upload_document_btn).performClick();
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The app names the output file in EXTRA_OUTPUT; writing 2048 bytes to it plays the
        // camera's part.
        Uri output = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(new byte[2048]);
        }
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);

        pick("Fotografía");
        pick("Fachada");
        uploadedMessage();

        idleUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals(new File(output.getPath()).getName(), text(row(2), R.id.tv_doc_name));
        // 2048 bytes shows as "2 kB", so 1024 bytes count as one kB.
        assertEquals("2 kB", text(row(2), R.id.tv_doc_tam));
        // The png mapping gives the stored MIME type.
        assertEquals("image/png", server.find("documents", "id", 4).get("tipoMime").getAsString());
    }

    @Test
    public void deletesADocumentOnceConfirmed() {
        row(0).findViewById(R.id.iv_delete_doc).performClick();
        // Here the positive button confirms the deletion.
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        await(DeleteResponseAvailableEvent.class);

        idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("pedido.csv", text(row(0), R.id.tv_doc_name));
        // The row is removed from the server's table as well as from the list.
        assertNull(server.find("documents", "id", 1));
    }

    @Test
    public void aDocumentGoneFromTheServerShowsTheServerMessage() {
        // Removing the first server row before the delete makes the server answer that the
        // document is not found.
        server.table("documents").remove(0);

        row(0).findViewById(R.id.iv_delete_doc).performClick();
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Documento no encontrado", await(WsFailureErrorEvent.class).getErrorMessage());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        MaterialDialog error = latestDialog();
        assertEquals("Documento no encontrado", error.getContentView().getText().toString());
        // After the failure both rows stay listed.
        assertEquals(2, list.getAdapter().getCount());
    }

    /** The device's gallery: the type of the images it hands out. */
    public static class GalleryProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Only getType is used by these tests; the other operations return null or 0.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    /** An app of the device that answers the action (for the MIME type when given). */
    private void installApp(String action, String mimeType) throws Exception {
        // Names the package from the action's hash, so each action gets its own app.
        ComponentName app = new ComponentName("com.example." + action.hashCode(), "App");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (mimeType != null) {
            filter.addDataType(mimeType);
        }
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        // Both calls are needed: the activity must be present before a filter can be added for it.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    private DocumentListFragment documentFragment() {
        // Searches one level of nested fragments and returns null while the fragment is missing,
        // which idleUntil polls on.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f != null && f.getChildFragmentManager().getFragments() != null) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof DocumentListFragment) {
                        return (DocumentListFragment) child;
                    }
                }
            }
        }
        return null;
    }

    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private MaterialDialog latestDialog() {
        // Idles first so a dialog posted by the last click has been shown.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return (MaterialDialog) dialog;
    }

    /** Waits for the list dialog (type, then subtype) and picks the item with the given text. */
    private void pick(String item) {
        // The subtype dialog replaces the type dialog, so waiting for the item's text makes sure
        // the right dialog is showing.
        idleUntil(() -> position(ShadowDialog.getLatestDialog(), item) >= 0);
        MaterialDialog dialog = latestDialog();
        int position = position(dialog, item);
        ListView items = dialog.getListView();
        // performItemClick with the row's view and position fires the dialog's item callback like
        // a tap.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
    }

    private static int position(Dialog dialog, String item) {
        // Returns -1 for anything other than a showing MaterialDialog with a list, so polls can
        // run before the dialog appears.
        if (!(dialog instanceof MaterialDialog) || !dialog.isShowing() || ((MaterialDialog) dialog).getListView() == null) {
            return -1;
        }
        ListView items = ((MaterialDialog) dialog).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are compared by their String.valueOf form, the same text the row shows.
            if (item.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    private String uploadedMessage() {
        // Waits for the upload response and returns its message.
        return await(ResponseAvailableEvent.class).uploadDocument().getMessage();
    }

    private String seededText(String driveId) {
        // Decodes the Base64 content seeded for the document with that driveId as UTF-8 text.
        return new String(Base64.getDecoder().decode(server.find("documents", "driveId", driveId).get("contenido").getAsString()),
                StandardCharsets.UTF_8);
    }
}

/*
 * Builds an Android form of up to six labelled, non-focusable value fields from a postal-code DTO,
 * placed two per row in three rows. setPostalCodeDTO, which the constructor also calls, rebuilds
 * campoList from the DTO's non-null field names and copies each option list. getView inflates the
 * container and its rows. updateView rebuilds the rows and refreshes each field's text and options
 * from the DTO. createRow disables every field after the first, and updateView re-enables a field
 * when the one before it has options and a value, so the fields unlock in sequence. getView must
 * run before updateView, because it stores the inflater, context and root layout that both of them
 * use.
 */
package es.braratra.bebeyond.ui.widget.postalcode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.PostalCodeDTO;

import java.util.ArrayList;
import java.util.List;

public class PostalCodeDTOView {
    private PostalCodeDTO postalCodeDTO;
    /**
     * Context, root layout and inflater are null until getView stores them.
     */
    Context                 context;
    LinearLayout            rootView;
    LayoutInflater          inflater;

    /**
     * Entries are added in field order and null names are skipped. createRow and updateView treat
     * position n as DTO field n+1, so this needs the names to be non-null up to the last field in
     * use.
     */
    public List<Campo>      campoList = new ArrayList<Campo>();

    /**
     * Only builds the Campo entries here; no widgets exist until getView is called.
     */
    public PostalCodeDTOView( PostalCodeDTO postalCodeDTO ) {
        setPostalCodeDTO( postalCodeDTO );
    }

    private void setCampos( PostalCodeDTO postalCodeDTO ) {
        // Clearing first means a new DTO replaces the old entries instead of adding to them.
        campoList.clear();
        if( postalCodeDTO.getNombreCampo1() != null ) {
            campoList.add( new Campo( postalCodeDTO.getNombreCampo1(), postalCodeDTO.getValorCampo1(), copyOf( postalCodeDTO.getListLocalizacion1() ) ) );
        }
        if( postalCodeDTO.getNombreCampo2() != null ) {
            campoList.add( new Campo( postalCodeDTO.getNombreCampo2(), postalCodeDTO.getValorCampo2(), copyOf( postalCodeDTO.getListLocalizacion2() ) ) );
        }
        if( postalCodeDTO.getNombreCampo3() != null ) {
            campoList.add( new Campo( postalCodeDTO.getNombreCampo3(), postalCodeDTO.getValorCampo3(), copyOf( postalCodeDTO.getListLocalizacion3() ) ) );
        }
        if( postalCodeDTO.getNombreCampo4() != null ) {
            campoList.add( new Campo( postalCodeDTO.getNombreCampo4(), postalCodeDTO.getValorCampo4(), copyOf( postalCodeDTO.getListLocalizacion4() ) ) );
        }
        if( postalCodeDTO.getNombreCampo5() != null ) {
            campoList.add( new Campo( postalCodeDTO.getNombreCampo5(), postalCodeDTO.getValorCampo5(), copyOf( postalCodeDTO.getListLocalizacion5() ) ) );
        }
        if( postalCodeDTO.getNombreCampo6() != null ) {
            campoList.add( new Campo( postalCodeDTO.getNombreCampo6(), postalCodeDTO.getValorCampo6(), copyOf( postalCodeDTO.getListLocalizacion6() ) ) );
        }
    }

    /**
     * A null list stays null. Otherwise the copy lets updateView clear a Campo's list without
     * emptying the DTO's own list.
     */
    private static List<String> copyOf( List<String> list ) {
        return list == null ? null : new ArrayList<String>( list );
    }

    public void updateView() {
        // createRow calls Campo.getView, which inflates new widgets and reassigns ed_value and
        // tv_label. The old rows must go, and every write below reaches the new widgets.
        rootView.removeAllViews();
        rootView.addView( createRow( 0 ) );
        rootView.addView( createRow( 2 ) );
        rootView.addView( createRow( 4 ) );

        // campo 1
        if( campoList.size() > 0 ) {
            // Reads the value from the DTO again rather than Campo.valor, so changes made to the
            // DTO after setPostalCodeDTO show up here.
            campoList.get( 0 ).ed_value.setText( postalCodeDTO.getValorCampo1() );
            // A fresh list, never null, so the size checks on later fields work even when the DTO
            // has no options for this field.
            List<String> desplegable = new ArrayList<String>();
            if( postalCodeDTO.getListLocalizacion1() != null ) {
                desplegable.addAll( postalCodeDTO.getListLocalizacion1() );
            }

            // The old list is a copy or a list built here earlier, so clearing it leaves the DTO's
            // lists untouched.
            if( campoList.get( 0 ).desplegable != null )
                campoList.get( 0 ).desplegable.clear();
            campoList.get( 0 ).desplegable = desplegable;
        }
        // campo 2. habilitarlo si 1 tiene valor.
        if( campoList.size() > 1 ) {
            campoList.get( 1 ).ed_value.setText( postalCodeDTO.getValorCampo2() );
            List<String> desplegable = new ArrayList<String>();
            if( postalCodeDTO.getListLocalizacion2() != null ) {
                desplegable.addAll( postalCodeDTO.getListLocalizacion2() );
            }

            if( campoList.get( 1 ).desplegable != null )
                campoList.get( 1 ).desplegable.clear();
            campoList.get( 1 ).desplegable = desplegable;
            // Enables field 2 only when field 1 has at least one option and a non-empty value.
            if( campoList.get( 0 ).desplegable != null && campoList.get( 0 ).desplegable.size() > 0 && campoList.get( 0 ).ed_value.getText() != null && campoList.get( 0 ).ed_value.getText().length() > 0 ) {
                campoList.get( 1 ).ed_value.setEnabled( true );
            }
        }
        // campo 3.
        if( campoList.size() > 2 ) {
            campoList.get( 2 ).ed_value.setText( postalCodeDTO.getValorCampo3() );
            List<String> desplegable = new ArrayList<String>();
            if( postalCodeDTO.getListLocalizacion3() != null ) {
                desplegable.addAll( postalCodeDTO.getListLocalizacion3() );
            }

            if( campoList.get( 2 ).desplegable != null )
                campoList.get( 2 ).desplegable.clear();
            campoList.get( 2 ).desplegable = desplegable;
            // Same rule one step on. If field 2 has options and the text "X", field 3 is enabled.
            // If field 2's text is empty, field 3 keeps the disabled state that createRow gave it.
            if( campoList.get( 1 ).desplegable != null && campoList.get( 1 ).desplegable.size() > 0 && campoList.get( 1 ).ed_value.getText() != null && campoList.get( 1 ).ed_value.getText().length() > 0 ) {
                campoList.get( 2 ).ed_value.setEnabled( true );
            }
        }
        // campo 4
        if( campoList.size() > 3 ) {
            campoList.get( 3 ).ed_value.setText( postalCodeDTO.getValorCampo4() );
            List<String> desplegable = new ArrayList<String>();
            if( postalCodeDTO.getListLocalizacion4() != null ) {
                desplegable.addAll( postalCodeDTO.getListLocalizacion4() );
            }

            if( campoList.get( 3 ).desplegable != null )
                campoList.get( 3 ).desplegable.clear();
            campoList.get( 3 ).desplegable = desplegable;
            if( campoList.get( 2 ).desplegable != null && campoList.get( 2 ).desplegable.size() > 0 && campoList.get( 2 ).ed_value.getText() != null && campoList.get( 2 ).ed_value.getText().length() > 0 ) {
                campoList.get( 3 ).ed_value.setEnabled( true );
            }
        }
        // campo 5
        if( campoList.size() > 4 ) {
            campoList.get( 4 ).ed_value.setText( postalCodeDTO.getValorCampo5() );

            List<String> desplegable = new ArrayList<String>();
            if( postalCodeDTO.getListLocalizacion5() != null ) {
                desplegable.addAll( postalCodeDTO.getListLocalizacion5() );
            }

            if( campoList.get( 4 ).desplegable != null )
                campoList.get( 4 ).desplegable.clear();
            campoList.get( 4 ).desplegable = desplegable;
            if( campoList.get( 3 ).desplegable != null && campoList.get( 3 ).desplegable.size() > 0 && campoList.get( 3 ).ed_value.getText() != null && campoList.get( 3 ).ed_value.getText().length() > 0 ) {
                campoList.get( 4 ).ed_value.setEnabled( true );
            }
        }
        // campo 6
        if( campoList.size() > 5 ) {
            campoList.get( 5 ).ed_value.setText( postalCodeDTO.getValorCampo6() );
            List<String> desplegable = new ArrayList<String>();
            if( postalCodeDTO.getListLocalizacion6() != null ) {
                desplegable.addAll( postalCodeDTO.getListLocalizacion6() );
            }

            if( campoList.get( 5 ).desplegable != null )
                campoList.get( 5 ).desplegable.clear();
            campoList.get( 5 ).desplegable = desplegable;
            if( campoList.get( 4 ).desplegable != null && campoList.get( 4 ).desplegable.size() > 0 && campoList.get( 4 ).ed_value.getText() != null && campoList.get( 4 ).ed_value.getText().length() > 0 ) {
                campoList.get( 5 ).ed_value.setEnabled( true );
            }
        }
    }

    /**
     * Stores the context and inflater for later calls to createRow and updateView. Passing 0, 2
     * and 4 builds the three rows, each starting at that campoList index.
     */
    public View getView( Context context, LayoutInflater inflater ) {
        this.context = context;
        this.inflater = inflater;
        this.rootView = (LinearLayout) inflater.inflate( R.layout.codigo_postal_view, null );

        rootView.addView( createRow( 0 ) );
        rootView.addView( createRow( 2 ) );
        rootView.addView( createRow( 4 ) );

        return rootView;
    }

    /**
     * row is the campoList index of the row's left field. Any value other than 0, 2 or 4 returns
     * an empty row layout.
     */
    private LinearLayout createRow( int row ) {
       LinearLayout ll = (LinearLayout)inflater.inflate( R.layout.codigo_postal_campo_row, null );
        switch( row ){
            case 0:{
                // Field 1 is never disabled here, so it is the only field that starts out enabled.
                if( postalCodeDTO.getNombreCampo1() != null ) {
                    ll.addView( campoList.get( row ).getView(context) );
                }
                if( postalCodeDTO.getNombreCampo2() != null ) {
                    ll.addView( campoList.get( row + 1 ).getView( context ) );
                    // Disabled on every build. Only updateView can enable it again, so a view
                    // returned by getView alone leaves fields 2 to 6 disabled.
                    campoList.get( row + 1 ).ed_value.setEnabled( false );
                    // A right-hand field with an empty name is hidden with INVISIBLE, not GONE. It
                    // still takes its space, so the left field keeps its half of the row.
                    if( postalCodeDTO.getNombreCampo2().isEmpty() ) {
                        campoList.get( row + 1 ).ed_value.setVisibility( View.INVISIBLE );
                        campoList.get( row + 1 ).tv_label.setVisibility( View.INVISIBLE );
                    }else{
                        campoList.get( row + 1 ).ed_value.setVisibility( View.VISIBLE );
                        campoList.get( row + 1 ).tv_label.setVisibility( View.VISIBLE );
                    }
                }
                break;
            }
            case 2:{
                if( postalCodeDTO.getNombreCampo3() != null ) {
                    ll.addView( campoList.get( row ).getView( context ) );
                    // Left-hand fields have no empty-name check and stay visible even with an
                    // empty name.
                    campoList.get( row ).ed_value.setEnabled( false );
                }
                if( postalCodeDTO.getNombreCampo4() != null ) {
                    ll.addView( campoList.get( row + 1 ).getView( context ) );
                    campoList.get( row + 1 ).ed_value.setEnabled( false );
                    if( postalCodeDTO.getNombreCampo4().isEmpty() ) {
                        campoList.get( row + 1 ).ed_value.setVisibility( View.INVISIBLE );
                        campoList.get( row + 1 ).tv_label.setVisibility( View.INVISIBLE );
                    }else{
                        campoList.get( row + 1 ).ed_value.setVisibility( View.VISIBLE );
                        campoList.get( row + 1 ).tv_label.setVisibility( View.VISIBLE );
                    }
                }
                break;
            }
            case 4:{
                if( postalCodeDTO.getNombreCampo5() != null ) {
                    ll.addView( campoList.get( row ).getView( context ) );
                    campoList.get( row ).ed_value.setEnabled( false );
                }
                if( postalCodeDTO.getNombreCampo6() != null ) {
                    ll.addView( campoList.get( row + 1 ).getView( context ) );
                    campoList.get( row + 1 ).ed_value.setEnabled( false );
                    if( postalCodeDTO.getNombreCampo6().isEmpty() ) {
                        campoList.get( row + 1 ).ed_value.setVisibility( View.INVISIBLE );
                        campoList.get( row + 1 ).tv_label.setVisibility( View.INVISIBLE );
                    }else{
                        campoList.get( row + 1 ).ed_value.setVisibility( View.VISIBLE );
                        campoList.get( row + 1 ).tv_label.setVisibility( View.VISIBLE );
                    }
                }
                break;
            }
        }
        return ll;
    }

    public PostalCodeDTO getPostalCodeDTO() {
        return postalCodeDTO;
    }

    public void setPostalCodeDTO( PostalCodeDTO postalCodeDTO ) {
        this.postalCodeDTO = postalCodeDTO;
        setCampos( this.postalCodeDTO );
    }

    /**
     * Holds one field's name, value and option list, plus the widgets its getView creates.
     * ed_value and tv_label are null until getView has run.
     */
    public class Campo{
        public String nombre;
        public String valor;
        public List<String> desplegable;
        public EditText ed_value;
        public TextView tv_label;

        private MaterialDialog dialog;

        public Campo( String nombre, String valor, List<String> desplegable ){
            this.nombre = nombre;
            this.valor = valor;
            this.desplegable = desplegable;
        }

        /**
         * Each call inflates a new item and replaces ed_value and tv_label, so only the widgets
         * from the latest call are updated.
         */
        public LinearLayout getView( Context context ){
            LinearLayout rootView = (LinearLayout)LayoutInflater.from(context).inflate( R.layout.codigo_postal_campo_item, null );
            // A weight of 0.5f on each item gives the two fields of a row equal weight.
            rootView.setLayoutParams( new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f ) );

            tv_label = (TextView)rootView.findViewById( R.id.tv_label );
            tv_label.setText( nombre );

            ed_value = (EditText)rootView.findViewById( R.id.et_values );
            // Not focusable, so the text is not edited by typing into it directly.
            ed_value.setFocusable( false );
            // A null value is shown as an empty field.
            ed_value.setText( valor==null ? "" : valor );

            return rootView;
        }

        public void setDialog(MaterialDialog dialog){
            this.dialog = dialog;
        }
        public MaterialDialog getDialog(){return dialog;}
    }
}

/*
 * Supplies user suggestions to an autocomplete field, matching typed text against each user's
 * name, two surnames and mail without regard to accents or case. Two lists are kept:
 * desplegableDTOListAll is the unchanging full set that filtering searches, and desplegableDTOList
 * is the set currently shown. getCount, getItem and getView all read the shown list. The filter
 * builds matches in performFiltering, then publishResults replaces the shown list and notifies
 * observers; Android's Filter runs the first step on a worker thread and the second on the UI
 * thread.
 */
package es.braratra.bebeyond.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.UsuarioGestionadoPorDTO;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

public class ManageByAutoCompleteAdapter extends ArrayAdapter<UsuarioGestionadoPorDTO> {



    private Context context;
    private int layoutResourceId;
    private List<UsuarioGestionadoPorDTO> desplegableDTOList;
    private List<UsuarioGestionadoPorDTO> suggestions;
    private List<UsuarioGestionadoPorDTO> desplegableDTOListAll;

    public ManageByAutoCompleteAdapter(Context context, int layoutResourceId, List<UsuarioGestionadoPorDTO> data) {
        super(context, layoutResourceId, data);

        this.context = context;
        this.layoutResourceId = layoutResourceId;
        // Both lists are separate copies of data, so narrowing the shown list never loses entries
        // from the full set.
        this.desplegableDTOList = new ArrayList<>();
        desplegableDTOList.addAll(data);
        suggestions = new ArrayList<>();

        desplegableDTOListAll = new ArrayList<>();
        desplegableDTOListAll.addAll(data);

    }

    /**
     * Overridden so the count reflects the filtered list instead of the list ArrayAdapter holds
     * internally.
     */
    @Override
    public int getCount() {
        return desplegableDTOList.size();
    }

    @Override
    public UsuarioGestionadoPorDTO getItem(int position) {
        return desplegableDTOList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        if (convertView == null) {
            // The inflater is taken from the context cast to Activity, so the adapter must be
            // built with an Activity context.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);


            holder = new ViewHolder();

            holder.tvTitle = (TextView) row.findViewById(R.id.tv_titulo);

            row.setTag(holder);

        } else {
            holder = (ViewHolder) row.getTag();
        }

        UsuarioGestionadoPorDTO usuarioGestionadoPorDTO = desplegableDTOList.get(position);

        if (usuarioGestionadoPorDTO != null) {
            holder.tvTitle.setText(usuarioGestionadoPorDTO.toString());
        }

        return row;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    private Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            String str = ((UsuarioGestionadoPorDTO) resultValue).toString();
            return str;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null constraint leaves the results at count 0, which publishResults handles by
            // invalidating without changing the shown list.
            if (constraint != null) {
                // Accents are stripped from both the query and each field, and both are
                // lowercased, so "jose" matches "José".
                constraint = removeDiacriticalMarks(constraint.toString());
                List<UsuarioGestionadoPorDTO> suggestions = new ArrayList<>();
                for (UsuarioGestionadoPorDTO usuarioGestionadoPorDTO : desplegableDTOListAll) {
                    // The else-if chain adds a user at most once, at the first field that matches.
                    if(usuarioGestionadoPorDTO.getName() !=null && removeDiacriticalMarks(usuarioGestionadoPorDTO.getName())
                            .toLowerCase().contains(constraint.toString().toLowerCase())){
                        suggestions.add(usuarioGestionadoPorDTO);
                    } else if(usuarioGestionadoPorDTO.getSurname1() !=null && removeDiacriticalMarks(usuarioGestionadoPorDTO.getSurname1())
                            .toLowerCase().contains(constraint.toString().toLowerCase())){
                        suggestions.add(usuarioGestionadoPorDTO);
                    } else if(usuarioGestionadoPorDTO.getSurname2() !=null && removeDiacriticalMarks(usuarioGestionadoPorDTO.getSurname2())
                            .toLowerCase().contains(constraint.toString().toLowerCase())){
                        suggestions.add(usuarioGestionadoPorDTO);
                    } else if(usuarioGestionadoPorDTO.getMail() !=null && removeDiacriticalMarks(usuarioGestionadoPorDTO.getMail())
                            .toLowerCase().contains(constraint.toString().toLowerCase())){
                        suggestions.add(usuarioGestionadoPorDTO);
                    }else if(usuarioGestionadoPorDTO.getName() !=null && usuarioGestionadoPorDTO.getSurname1() !=null && usuarioGestionadoPorDTO.getSurname2()!=null && removeDiacriticalMarks(usuarioGestionadoPorDTO.toString())
                            .toLowerCase().contains(constraint.toString().toLowerCase())){
                        suggestions.add(usuarioGestionadoPorDTO);
                    }
                }

                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With no matches the shown list keeps its previous contents and the view is only
            // invalidated.
            if(results.count == 0) {
                notifyDataSetInvalidated();
            } else {
                desplegableDTOList.clear();
                desplegableDTOList.addAll((List<UsuarioGestionadoPorDTO>) results.values);
                notifyDataSetChanged();
            }
        }
    };


    /**
     * NFD splits accented letters into a base letter plus combining marks, and the regex removes
     * those marks, so "Muñoz" becomes "Munoz".
     */
    public static String removeDiacriticalMarks(String string) {
        return Normalizer.normalize(string, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    public List<UsuarioGestionadoPorDTO> getDesplegableDTOList() {
        // The live list is returned, so changes made by a caller affect what the adapter shows.
        return desplegableDTOList;
    }

    static class ViewHolder {

        TextView tvTitle;
        int position;


    }


}

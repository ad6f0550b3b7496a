/*
 * Shows RouterInfo entries in a RecyclerView, each inflated from router_item with brand, model,
 * username and password texts. Rows are read by position from the routers list passed in, and the
 * count comes from that list too. filteredRouter is a separate list filled once in init, so later
 * changes to routers don't reach it.
 */
package router.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belneren.routeradmin.wifisetup.R
import router.model.RouterInfo

class RouterListAdapter(
    val routers: MutableList<RouterInfo>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    val filteredRouter:ArrayList<RouterInfo>

    init {
        // Copies the entries rather than sharing the list, so the two lists can differ later.
        filteredRouter= ArrayList()
        filteredRouter.addAll(routers)
    }

    override fun getFilter(): Filter? {

        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.router_item, parent, false)
        return RouterViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates RouterViewHolder, so this cast holds for every row.
        holder as RouterViewHolder
        holder.brandView.text = routers[position].brand?:""
        holder.passwordView.text = routers[position].password?:""
        holder.modelView.text = routers[position].model?:""
        holder.usernameView.text = routers[position].username?:""
    }

    override fun getItemCount(): Int {
        return routers.size
    }

    inner class RouterViewHolder(var layout: View) : RecyclerView.ViewHolder(layout) {

        /**
         * The views are looked up once per holder, not on each bind, since holders are reused as
         * rows scroll.
         */
        var brandView: TextView =  layout.findViewById<TextView>(R.id.router_brand)
        var modelView: TextView = layout.findViewById(R.id.router_model)
        var usernameView:TextView = layout.findViewById(R.id.router_username)
        var passwordView:TextView = layout.findViewById(R.id.router_password)
    }



}

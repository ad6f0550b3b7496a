/*
 * Filters the admin activity's router list while the search text changes. Each keystroke rebuilds
 * the adapter's shown routers from its full filteredRouter list. The trimmed term is first tried
 * as an exact brand-plus-model match, then as a model substring, then as a brand substring. An
 * empty term restores every router. Only onTextChanged does any work.
 */
package app.admin

import android.text.Editable
import android.text.TextWatcher
import router.adapter.RouterListAdapter
import com.belneren.routeradmin.wifisetup.ui.adminpage.AdminActivity
import java.util.Locale

class SearchTextWatcher(private val adminActivity: AdminActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val word: String = s.toString()
        val term = word.trim()
        val adapter: RouterListAdapter? = adminActivity.adapter
        if (adapter != null) {
            try {
                // Results are rebuilt from filteredRouter on every keystroke, so the old matches must
                // go first.
                adapter.routers.clear()
                // This strips everything but ASCII letters, digits and spaces.
                val regex = Regex("[^A-Za-z0-9 ]") // only allow letters and digit from names

                // Each search runs only when the ones before it found nothing: the whole name,
                // then part of the model, then part of the brand.
                if (term.isNotEmpty()) {
                    for (r in adapter.filteredRouter) {
                        // Brand and model are joined with no space, so brand "TP-Link" with model
                        // "Archer C7" becomes "TPLinkArcher C7" after cleaning.
                        val name: String = r.brand + r.model
                        val cleanedName = regex.replace(name,"")
                        // Case is ignored, so the term "tplinkarcher c7" matches the router above,
                        // but "tp-link archer c7" does not.
                        if (cleanedName.equals(term, true)) {
                            adapter.routers.add(r)
                        }
                    }

                }
                if (term.isNotEmpty() && adapter.routers.isEmpty()) {
                    for (r in adapter.filteredRouter) {
                        if (r.model != null) {
                            if (r.model!!.toLowerCase(Locale.getDefault()).contains(term.toLowerCase())) {
                                adapter.routers.add(r)
                            }
                        }
                    }
                }
                if (term.isNotEmpty() && adapter.routers.isEmpty()) {
                    for (r in adapter.filteredRouter) {
                        if (r.brand.toLowerCase(Locale.getDefault()).contains(term.toLowerCase())) {
                            adapter.routers.add(r)
                        }
                    }
                }
                if (term.isEmpty()) {
                    for (r in adapter.filteredRouter) {
                        if (r != null) {
                            adapter.routers.add(r)
                        }
                    }
                }
                // One full refresh runs after the list is rebuilt, whichever branch filled it.
                adapter.notifyDataSetChanged()

            } catch (e: Exception) {
                // If a step throws, the refresh above is skipped and the list keeps whatever was
                // added before the error.
                e.printStackTrace()
            }

        }

    }
}

/*
 * Holds the current terminal list and rebinds every card when setTerminals replaces it. Every card
 * click goes to the same listener callback, with no terminal or position attached.
 */
package gov.welsarix.mytsa.ui.my_airports.airport_details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gov.welsarix.mytsa.database.entities.AirportTerminalWithTerminalCheckpoints
import gov.welsarix.mytsa.databinding.TerminalCardBinding

/**
 * One card per terminal, naming the terminal and, one per line, its checkpoints.
 */
class TerminalCardAdapter(
    private var terminals: List<AirportTerminalWithTerminalCheckpoints>,
    private val clickListener: TerminalCardClickListener
) : RecyclerView.Adapter<TerminalCardAdapter.TerminalCardViewHolder>() {

    class TerminalCardViewHolder(val binding: TerminalCardBinding) : RecyclerView.ViewHolder(binding.root)

    fun setTerminals(terminals: List<AirportTerminalWithTerminalCheckpoints>) {
        this.terminals = terminals
        /**
         * Redraws every card, because no diff is computed between the old and new lists.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TerminalCardViewHolder =
        TerminalCardViewHolder(TerminalCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TerminalCardViewHolder, position: Int) {
        val terminal = terminals[position]
        holder.binding.terminalCardTerminal.text = terminal.airportTerminal.terminalName
        holder.binding.terminalCardCheckpoint.text =
            terminal.checkpoints.mapNotNull { it.checkPointName }.joinToString("\n")
        // Set again on each bind, replacing the listener from the holder's previous position; the
        // callback receives nothing, so the receiver cannot tell which card was tapped.
        holder.binding.root.setOnClickListener { clickListener.onTerminalCardClick() }
    }

    override fun getItemCount(): Int = terminals.size
}

/*
 * Holds a terminal name and a checkpoint name, and orders terminals by terminal name, then by
 * checkpoint name.
 */
package gov.welsarix.tsa.mytsa.models;

import androidx.annotation.NonNull;

public class Terminal implements Comparable<Terminal>
{
	private String checkpointName;
	private String terminalName;

	public String getTerminalName()
	{
		return terminalName;
	}

	public void setTerminalName(String terminalName)
	{
		this.terminalName = terminalName;
	}

	public String getCheckpointName()
	{
		return checkpointName;
	}

	public void setCheckpointName(String checkpointName)
	{
		this.checkpointName = checkpointName;
	}

	@Override
	public int compareTo(@NonNull Terminal another)
	{
		// Equal terminal names fall through to the checkpoint comparison. Otherwise only -1 or 1
		// is returned, so terminal "A" sorts before "B" whatever the checkpoints; both names must
		// be non-null.
		if (this.getTerminalName().compareTo(another.getTerminalName()) == 0)
		{
			return this.getCheckpointName().compareTo(another.getCheckpointName());
		}
		else if (this.getTerminalName().compareTo(another.getTerminalName()) < 0)
		{
			return -1;
		}
		return 1;
	}
}

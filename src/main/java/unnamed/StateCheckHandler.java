/*
 * Collects values and forwards them to a StateOwner, and what happens depends on type. With type
 * 0, an IdEvent or OptionalIdEvent is dispatched only when its id matches the owner's current
 * state id. Any other event is ignored. With any other type, every value triggers a SignalEvent
 * dispatch.
 */
package unnamed;

public final class StateCheckHandler implements FlowCollector
{
	public final int type;
	public final StateOwner owner;

	public StateCheckHandler(StateOwner owner, int type)
	{
		this.type = type;
		this.owner = owner;
	}

	@Override
	public final Object handle(Object value, SuspendContext continuation)
	{
		int n = this.type;
		Object obj = VoidResult.INSTANCE;
		StateOwner owner = this.owner;
		switch (n)
		{
			case 0:
				{
					StateEvent event = (StateEvent) value;
					OwnerState expected = owner.state;
					if (event instanceof IdEvent)
					{
						if (((IdEvent) event).id.equals(expected.id))
						{
							StateOwner.dispatch(owner, event);
						}
						else
						{
							// On an id mismatch, ErrorReporter.fail runs and null is returned
							// instead of VoidResult.INSTANCE.
							ErrorReporter.fail("Check failed.");
							obj = null;
						}
						break;
					}
					else if (!(event instanceof OptionalIdEvent))
					{
						break;
					}
					else if(ObjectUtils.equal(((OptionalIdEvent) event).id, expected.id))
					{
						StateOwner.dispatch(owner, event);
					}
					else
					{
						ErrorReporter.fail("Check failed.");
						obj = null;
					}
					break;
				}
			default:
				{
					VoidResult unit = (VoidResult) value;
					StateOwner.dispatch(owner, SignalEvent.INSTANCE);
					break;
				}
		}
		return obj;
	}
}

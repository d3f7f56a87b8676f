/*
 * Defines small named wrapper types for analytics: properties, indexed properties, events,
 * workflows and text values. Each is built through a companion factory that returns an anonymous
 * object whose toString yields the wrapped string. Shared default properties and a default
 * workflow are held in objects as lazily created singletons.
 */
package com.oblato.provision.shared.analytics

class VaAnalyticsTypes {

	/// Generic Property. SuperProperty inherits this interface.
	interface Property {
		val name: String

		companion object {
			/**
			 * Each call makes a new anonymous instance without an equals override, so two
			 * properties with the same name still compare unequal, by identity.
			 */
			fun newProperty(name: String): Property {
				return object : Property {
					override val name: String = name

					override fun toString(): String {
						return name
					}
				}
			}
		}
	}

	/// A Property that also carries an index.
	interface SuperProperty : Property {
		val index: Int

		companion object {
			/**
			 * The index is stored but left out of toString, so printing shows only the name.
			 */
			fun newProperty(name: String, index: Int): SuperProperty {
				return object : SuperProperty {
					override val name: String = name
					override val index: Int = index

					override fun toString(): String {
						return name
					}
				}
			}
		}
	}

	/// A named analytics event.
	interface Event {
		val name: String

		companion object {
			fun newEvent(name: String): Event {
				return object : Event {
					override val name: String = name

					override fun toString(): String {
						return name
					}
				}
			}
		}
	}

	/// A named workflow.
	interface Workflow {
		val name: String

		companion object {
			fun newWorkflow(name: String): Workflow {
				return object : Workflow {
					override val name: String = name

					override fun toString(): String {
						return name
					}
				}
			}
		}
	}

	object EventPropertyDefaults {
		@JvmStatic val Id by lazy { Property.newProperty("Id") }
		@JvmStatic val Action by lazy { Property.newProperty("Action") }
		@JvmStatic val eventAction by lazy { Property.newProperty("eventAction") }
		@JvmStatic val eventElement by lazy { Property.newProperty("eventElement") }
		@JvmStatic val eventLocation by lazy { Property.newProperty("eventLocation") }
		@JvmStatic val eventResult by lazy { Property.newProperty("eventResult") }
		@JvmStatic val eventValue by lazy { Property.newProperty("eventValue") }
		/**
		 * The wrapped name here is "event", not "eventType", so that string is what toString
		 * reports.
		 */
		@JvmStatic val eventType by lazy { Property.newProperty("event") }
		@JvmStatic val entryPoint by lazy { Property.newProperty("EntryPoint") }
		@JvmStatic val workflow by lazy { Property.newProperty("Workflow") }
		@JvmStatic val SearchText by lazy { Property.newProperty("SearchText") }
		@JvmStatic val POC by lazy { Property.newProperty("POC") }
	}



	object WorkflowDefaults {
		/**
		 * One shared Workflow instance named "Undefined", built lazily on first read.
		 */
		@JvmStatic val undefined by lazy { Workflow.newWorkflow("Undefined") }
	}

	/// Wraps a text value; toString returns the text.
	interface StrictString {
		val text: String

		companion object {
			/**
			 * toString returns the raw text, so the wrapper prints exactly like its string.
			 */
			fun newText(text: String): StrictString {
				return object : StrictString {
					override val text: String = text

					override fun toString(): String {
						return text
					}
				}
			}
		}
	}
}

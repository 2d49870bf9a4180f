/**
 * Implementations of the guía content interfaces. JAXB 2 reads and writes their fields directly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
package gtime.schema.impl;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

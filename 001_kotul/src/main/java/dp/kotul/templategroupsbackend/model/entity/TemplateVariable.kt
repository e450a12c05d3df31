/*
 * Maps one variable of a template, keyed by an external id, with an included flag and an optional
 * source telling where its value comes from.
 */
package dp.kotul.templategroupsbackend.model.entity

import com.fasterxml.jackson.annotation.JsonIgnore
import javax.persistence.CascadeType
import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.FetchType
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id
import javax.persistence.JoinColumn
import javax.persistence.ManyToOne
import javax.persistence.OneToOne

/**
 * This side holds the variableSourceId key; orphanRemoval deletes the old VariableSource when the
 * field is replaced or set to null, and cascade ALL saves a new one together with this variable.
 */
@Entity
class TemplateVariable (
        @Id
        @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "templateVariableSeq")
        @Column(name = "templateVariableId")
        val templateVariableId: Int = 0,
        @JsonIgnore
        @ManyToOne(fetch = FetchType.LAZY)
        @JoinColumn(name = "templateId")
        val template: Template,
        @Column(nullable = false)
        val templateVariableExtId: String,
        @Column(nullable = false)
        var included: Boolean,
        @OneToOne(fetch = FetchType.LAZY, cascade = [CascadeType.ALL], orphanRemoval = true)
        @JoinColumn(name = "variableSourceId")
        var variableSource: VariableSource?
)
